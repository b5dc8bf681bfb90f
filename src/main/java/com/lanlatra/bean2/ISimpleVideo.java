/*
 * Getters for a video summary: class, year, type name, area, counts, last name, finished state.
 */
package com.lanlatra.bean2;

import androidx.annotation.Nullable;

public interface ISimpleVideo {

  String getVodClass();

  String getVodYear();

  String getTypeName();

  int getTotalCount();

  String getVodArea();

  @Nullable
  String getLastName();

  int getVodSerial();

  boolean isFinished();
}
