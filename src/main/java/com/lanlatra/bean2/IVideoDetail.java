/*
 * Contract for video detail data: the available play lines, which one is current, download and
 * collect state, and listeners that are called when the data is ready.
 */
package com.lanlatra.bean2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IVideoDetail {


  void destroy();

  boolean isDownloaded();

  String getDirector();

  /**
   * 视频名
   */
  String getVideoName();

  List<String> getTags();

  /**
   * 视频 id
   */
  int getVideoId();

  /**
   * 获取所有线路
   */
  List<VideoLine> getLines();

  List<VideoLine> getSelectedLines();

  int getCurrentLine();

  void setCurrentLine(int line);

  /**
   * These default methods only forward to getCurrentLine and setCurrentLine, so implementers
   * supply just that pair.
   */
  default int getLineIndex() {
    return getCurrentLine();
  }

  default void setLineIndex(int line) {
    setCurrentLine(line);
  }

  boolean isCollected();

  void setOnReadyListener(Function0<Unit> listener);

  void removeOnReadyListener(Function0<Unit> listener);

  VideoDetail getDetail();
}
