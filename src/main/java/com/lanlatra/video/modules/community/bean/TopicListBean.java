/*
 * Gson target for a topic in a list, and also the base of TopicDetailBean and TopListBean, so a
 * change here reaches all three. createdAt goes through TimeTypeAdapter into a long and is
 * returned by both getCreatedAt and getCreateTime.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

import java.util.List;

public class TopicListBean {

    private int id;
    private String title;
    private String content;
    /**
     * Gson leaves pictures null when the JSON lacks the key, and getPictures returns it unchanged,
     * so callers must handle null.
     */
    private List<String> pictures;
    private int memberId;
    private int like;
    private int isLike;
    private int myself;
    private String nickname;
    private String avatar;
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    private int commentTotal;
    /**
     * isTop and isSelected are parsed but have no getters here.
     */
    private int isTop;//是否置顶
    private int isSelected;

    public String getAvatar() {
        return avatar;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCreateTime() {
        return createdAt;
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

    public List<String> getPictures() {
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the like flag and like count are writable. Every other field keeps the value Gson
     * parsed.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
