/*
 * Maps a profile JSON object through Gson, where the keys fans, level, name and pic land in the
 * upman fields via SerializedName. Only hasLike has a setter, so it is the one value callers can
 * change after parsing.
 */
package com.lanlatra.bean2;

public class UpmanDetail {
    private String email;

    private int hasLike;

    @com.google.gson.annotations.SerializedName("fans")
    private int upmanFans;

    @com.google.gson.annotations.SerializedName("level")
    private int upmanLevel;

    @com.google.gson.annotations.SerializedName("name")
    private String upmanName;

    @com.google.gson.annotations.SerializedName("pic")
    private String upmanPic;

    public int getHasLike() {
        return hasLike;
    }

    public int getUpmanFans() {
        return upmanFans;
    }

    public int getUpmanLevel() {
        return upmanLevel;
    }

    public String getUpmanName() {
        return upmanName;
    }

    public String getUpmanPic() {
        return upmanPic;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }
}
