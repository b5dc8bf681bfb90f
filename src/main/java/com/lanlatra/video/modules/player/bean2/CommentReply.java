/*
 * A reply under a comment. It adds like, medal, avatar and parent data to the id, content and
 * author fields of SimpleCommentReply. The owning Comment is not set by Gson; Comment.getReplyList
 * or CommentReplyMore.getAllReplyList sets it. getUser and the tag are local state only, and Gson
 * ignores them.
 */
package com.lanlatra.video.modules.player.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class CommentReply extends SimpleCommentReply implements CommentLikeable {

    @SerializedName("isLike")
    private int islike;
    @JsonAdapter(value = TimeTypeAdapter.class)
    @SerializedName("createdAt")
    private long updateTime;
    private String avatar;
    private int level;
    private int like;
    private int medalId;
    private int medalLevel;
    private String ruleName;
    private String medalPic;
    private int parentId;
    private SimpleCommentReply parent;

    private transient Object tag;
    private transient ReplyUser user;

    public transient Comment comment;

    public CommentReply() {
    }

    @Override
    public void setLike(int like) {
        this.like = like;
    }

    @Override
    public void setIsLike(int isLike) {
        this.islike = isLike;
    }

    @Override
    public int getLike() {
        return like;
    }

    @Override
    public int getIsLike() {
        return islike;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * getLikeFlag and setLikeFlag are aliases of getIsLike and setIsLike, and all four use the
     * same islike field.
     */
    public int getLikeFlag() {
        return islike;
    }

    public int getMedalId() {
        return medalId;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public SimpleCommentReply getParent() {
        // A parent whose replyId is 0 counts as no parent and is returned as null, so callers only
        // need a null check.
        if (parent != null) {
            if (parent.getReplyId() == 0) {
                return null;
            }
        }
        return parent;
    }

    public int getParentId() {
        return parentId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public Object getTag() {
        return tag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public ReplyUser getUser() {
        // Built on the first call from the inherited nickname and memberId and reused afterwards.
        // This is a copy, unlike Comment.getUser, which is a view.
        if (user == null) {
            user = new ReplyUser();
            user.setNickname(getNickname());
            user.setId(getMemberId());
        }
        return user;
    }

    public void setLikeFlag(int likeFlag) {
        this.islike = likeFlag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Mutable id and nickname pair. Comment subclasses it anonymously so that both values map onto
     * the comment's own fields.
     */
    public static class ReplyUser {

        private String nickname;
        private int id;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
