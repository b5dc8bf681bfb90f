package com.lanlatra.video.download.bean;

/**
 * Answer of an online parser: status 1 = parsed, url = the playable address, type e.g. "hls".
 */
public class ParsedUrlResult {

    private int status;
    private int code;
    private String url;
    private String type;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
