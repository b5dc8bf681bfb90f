/*
 * Pairs a text with a float star value and has no accessors.
 */
package com.lanlatra.video.modules.player.bean;

public class StarTips {

    private String text;
    private float star;
}
