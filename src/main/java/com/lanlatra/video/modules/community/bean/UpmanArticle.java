/*
 * Gson target for one of a creator's articles, mapping JSON keys such as id, scoreNum, like and
 * thumb onto differently named fields.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;

/**
 * 创作者的帖子
 */
public class UpmanArticle {

    @SerializedName("id")
    private int art_id;
    /**
     * scoreNum feeds comment_num, so getCommentNum returns the scoreNum value.
     */
    @SerializedName("scoreNum")
    private int comment_num;
    @SerializedName("like")
    private int up;
    @SerializedName("thumb")
    private String art_pic;
    @SerializedName("hasLike")
    private int has_like;
    @SerializedName("name")
    private String title;
    @SerializedName("createdAt")
    @JsonAdapter(TimeTypeAdapter.class)
    private long add_time;

    public long getAddTime() {
        return add_time;
    }

    public int getArtId() {
        return art_id;
    }

    public String getArtPic() {
        return art_pic;
    }

    public int getCommentNum() {
        return comment_num;
    }

    /**
     * has_like stays the int from JSON hasLike, and both isHasLike and getHasLike count only 1 as
     * liked, so a value of 2 reads as false.
     */
    public boolean isHasLike() {
        return has_like == 1;
    }

    public boolean getHasLike() {
        return has_like == 1;
    }

    public String getTitle() {
        return title;
    }

    public int getUp() {
        return up;
    }

    /**
     * Writes back 1 or 0, so setting true and then reading gives true.
     */
    public void setHasLike(boolean b) {
        this.has_like = b ? 1 : 0;
    }

    public void setUp(int up) {
        this.up = up;
    }
}
