/*
 * The last video watched: its id, name, episode label and index, progress, and a watch time in
 * milliseconds. The class carries Version(1), and every field has a setter. lookTimeMillisecond
 * can be set but is never read back here.
 */
package com.lanlatra.bean2;

import com.lanlatra.basic.global.Version;

@Version(1)
public class LastLookVideo {

  private String videoId;
  private String videoName;
  private String episode;
  private int episodeIndex;
  private long lookProgress;
  private long lookTimeMillisecond;

  public String getEpisode() {
    return episode;
  }

  public int getEpisodeIndex() {
    return episodeIndex;
  }

  public long getLookProgress() {
    return lookProgress;
  }

  public String getVideoId() {
    return videoId;
  }

  public String getVideoName() {
    return videoName;
  }

  public void setEpisode(String episode) {
    this.episode = episode;
  }

  public void setEpisodeIndex(int episodeIndex) {
    this.episodeIndex = episodeIndex;
  }

  public void setLookProgress(long lookProgress) {
    this.lookProgress = lookProgress;
  }

  public void setLookTimeMillisecond(long lookTimeMillisecond) {
    this.lookTimeMillisecond = lookTimeMillisecond;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }
}
