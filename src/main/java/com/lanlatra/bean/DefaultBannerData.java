/*
 * A banner entry whose jumpUrl holds a JSON string. getData parses that string with the shared
 * Gson into a Data object of content and type.
 */
package com.lanlatra.bean;

import com.lanlatra.basic.util.GsonProvider;

public class DefaultBannerData {

  private int id;
  private String name;
  /**
   * json
   */
  private String jumpUrl;
  private int jumpType;
  private String pictureUrl;

  /**
   * Cache for the parsed jumpUrl, filled on the first getData call; transient keeps Gson from
   * reading or writing it.
   */
  private transient Data data;

  public Data getData() {
    if (data == null) {
      data = GsonProvider.getGson().fromJson(jumpUrl, Data.class);
    }
    return data;
  }

  public String getName() {
    return name;
  }

  public String getPictureUrl() {
    return pictureUrl;
  }

  public static class Data {

    private String content;
    private String type;

    public String getContent() {
      return content;
    }

    public String getType() {
      return type;
    }
  }


}
