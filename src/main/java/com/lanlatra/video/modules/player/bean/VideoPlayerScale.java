/*
 * Read-only pair of a display text and an int value for the playback scale setting.
 */
package com.lanlatra.video.modules.player.bean;

/**
 * 播放比例设置
 */
public class VideoPlayerScale {

    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
