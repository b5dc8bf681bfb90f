/*
 * Holds one message-center entry parsed from JSON: another member's avatar, name and id, handled
 * and commented text, a related video picture, and read and focus markers. The two text fields
 * pass through CommentContentGsonTypeAdapter and createdAt through TimeTypeAdapter, so those
 * adapters decide which JSON shapes are accepted. isFocus is the only value changed after parsing,
 * through its setter.
 */
package com.lanlatra.video.modules.user.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class MessageCenterBean {
    private String avatar;
    private String nickname;
    private int memberId;
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String handleContent;
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String commentContent;
    private int commentId;
    private int handleType;
    private int appId;
    private int fromMemberId;

    private String vodPic;
    private String extra;
    private int isRead;
    private int replyId;
    private int id;
    private int isFocus;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getExtra() {
        return extra;
    }

    public int getFromMemberId() {
        return fromMemberId;
    }

    public String getHandleContent() {
        return handleContent;
    }

    public int getHandleType() {
        return handleType;
    }

    public int getId() {
        return id;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVodPic() {
        return vodPic;
    }

    /**
     * Updates the focus marker in place; every other field stays as parsed.
     */
    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
