package com.lanlatra.bean2;

import java.util.List;

import k.d0.c.a_2;
import k.w;

public interface IVideoDetail {


  void destroy();

  boolean isPlayable();

  String getTitle2();

  /**
   * 封面图片
   */
  String getCoverUrl();

  List<String> getTags();

  /**
   * 获取播放进度
   */
  int getPlayProgress();

  /**
   * 获取所有线路
   */
  List<VideoLine> getLines();

  List<VideoLine> getBackupLines();

  int getCurrentLine();

  void setCurrentLine(int line);

  boolean isCollected();

  void setOnReadyListener(a_2<w> listener);

  void setOnLoadingListener(a_2<w> listener);

  VideoDetail getDetail();
}
