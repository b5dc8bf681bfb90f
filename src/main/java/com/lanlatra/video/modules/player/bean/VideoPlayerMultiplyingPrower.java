/*
 * Read-only pair of a display text and a float value, exposed only through getters.
 */
package com.lanlatra.video.modules.player.bean;

public class VideoPlayerMultiplyingPrower {

    private String text;
    private float value;

    public String getText() {
        return text;
    }

    public float getValue() {
        return value;
    }
}
