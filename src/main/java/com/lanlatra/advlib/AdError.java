/*
 * Immutable pair of a numeric failure code and a message, handed to ad listeners; AdLoader reports
 * NO_FILL when no ad is available.
 */
package com.lanlatra.advlib;

/**
 * 广告加载失败的原因
 */
public class AdError {

    /** 所有渠道都没有可展示的广告 */
    public static final int NO_FILL = 20001;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
