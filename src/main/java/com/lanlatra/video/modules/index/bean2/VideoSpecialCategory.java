/*
 * Holds a special category's id, title and sort value; it has no accessors.
 */
package com.lanlatra.video.modules.index.bean2;

public class VideoSpecialCategory {
    private int id;
    private String title;
    private int sort;
}
