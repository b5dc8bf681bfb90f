/*
 * Read-only area entry holding an id, a title and a subtitle.
 */
package com.lanlatra.video.modules.user.bean;

public class AreaBean {
    private int id;
    private String subTitle;
    private String title;

    public int getId() {
        return id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
