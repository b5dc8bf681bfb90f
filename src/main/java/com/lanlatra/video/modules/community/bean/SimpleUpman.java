/*
 * Creator list entry deserialized by Gson, with the JSON key fans mapped to fan_num.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 创作者
 */
public class SimpleUpman {

    private String id;
    private String name;
    @SerializedName("fans")
    private int fan_num;
    private int level;
    private int gender;
    private String pic;

    /**
     * transient keeps selected out of Gson reading and writing, so it starts false on each parsed
     * item and changes only through setSelected.
     */
    private transient boolean selected;

    public int getFanNum() {
        return fan_num;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
