package com.lanlatra.bean2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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

  default int getLineIndex() {
    return getCurrentLine();
  }

  default void setLineIndex(int line) {
    setCurrentLine(line);
  }

  default String getVideoName() {
    return getCoverUrl();
  }

  boolean isCollected();

  void setOnReadyListener(Function0<Unit> listener);

  void setOnLoadingListener(Function0<Unit> listener);

  VideoDetail getDetail();
}
