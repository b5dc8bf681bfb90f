package com.lanlatra.bean2;

import androidx.annotation.Nullable;

public interface ISimpleVideo {

  String getPicUrl();

  String getDesc();

  String getTypeName();

  int getTotalCount();

  String getTitle();

  @Nullable
  String getSubtitle();

  int getYear();

  boolean isFinished();
}
