/*
 * A search recommendation with an id and a video name; only the name is exposed.
 */
package com.lanlatra.bean2;

public class SearchRecommend {

  private int id;
  private String vodName;

  public String getVodName() {
    return vodName;
  }

  public SearchRecommend() {
  }
}
