/*
 * Gson target for a creator's profile, mapping name, pic, level and fans onto upman-prefixed
 * fields.
 */
package com.lanlatra.video.modules.community.bean2;

import com.google.gson.annotations.SerializedName;

/**
 * 创作者详情
 */
public class UpmanDetail {

    /**
     * email is parsed but has no getter.
     */
    private String email;
    @SerializedName("name")
    private String upmanName;
    @SerializedName("pic")
    private String upmanPic;
    /**
     * hasLike is the raw int from JSON, and its setter is the only way to change a parsed field
     * here.
     */
    private int hasLike;
    @SerializedName("level")
    private int upmanLevel;
    @SerializedName("fans")
    private int upmanFans;

    public String getUpmanName() {
        return upmanName;
    }

    public String getUpmanPic() {
        return upmanPic;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getUpmanLevel() {
        return upmanLevel;
    }

    public int getUpmanFans() {
        return upmanFans;
    }
}
