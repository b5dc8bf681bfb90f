/*
 * A menu entry with an id, a title and an int icon. It has only getters, so its fields keep their
 * defaults unless set from outside its methods.
 */
package com.lanlatra.video.modules.user.bean;

public class PersonalPageMultiMenu {
    private int id;
    private String title;
    private int icon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
