/*
 * Gson target for one topic comment, with field names that match the JSON keys directly. updatedAt
 * goes through TimeTypeAdapter to become a long.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

/**
 * TopicCommentList
 */
public class TopicCommentListBean {

    private int id;
    private int memberId;
    private String nickname;
    private String avatar;
    @JsonAdapter(TimeTypeAdapter.class)
    private long updatedAt;
    private String content;
    /**
     * like and isLike have setters, so a caller can change the like count and flag on an item
     * already shown.
     */
    private int like;
    private int isLike;
    /**
     * myself is an int flag with only a getter.
     */
    private int myself;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLike() {
        return like;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getMyself() {
        return myself;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
