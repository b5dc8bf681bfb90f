/*
 * Filter label holder with one label field and no accessors.
 */
package com.lanlatra.video.modules.user.bean;

/**
 * 影单 筛选
 */
public class FilmListLabel {
    private String label;
}
