/*
 * Read-only pair of a star value and its tip text, with no setters.
 */
package com.lanlatra.video.modules.community.bean;

/**
 * 星级的提示语
 */
public class StarTips {
    private String text;

    private float star;

    public float getStar() {
        return star;
    }

    public String getText() {
        return text;
    }
}
