/*
 * Adds like state, medal data, avatar and a parent reply to the base reply fields, plus transient
 * links back to the owning comment. The like state comes from the "isLike" key and updateTime from
 * "createdAt" through the time adapter; the comment link is set by the list getters of
 * SquareRecommendComment and SquareRecommendCommentReplyMore.
 */
package com.lanlatra.video.modules.square.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;

/**
 * 广场推荐评论回复
 */
public class SquareRecommendCommentReply extends SquareRecommendSimpleCommentReply implements SquareRecommendCommentLikeable {
    @SerializedName("isLike")
    private int islike;
    @JsonAdapter(value = TimeTypeAdapter.class)
    @SerializedName("createdAt")
    private long updateTime;
    private int parentId;
    private int medalId;
    private int medalLevel;
    private String avatar;

    private SquareRecommendSimpleCommentReply parent;

    private String ruleName;
    private int level;
    private int like;
    private String medalPic;

    private transient ReplyUser user;

    /**
     * Left null by Gson because it is transient; filled only when the reply is reached through
     * getReplyList or getAllReplyList.
     */
    public transient SquareRecommendComment comment;

    private transient Object tag;

    /**
     * A reply's id is the replyId from the base class.
     */
    public int getId() {
        return getReplyId();
    }

    @Override
    public void setLike(int like) {
        this.like = like;
    }

    @Override
    public void setIsLike(int like) {
        this.islike = like;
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

    public int getIsLikeStatus() {
        return islike;
    }

    public int getMedalId() {
        return medalId;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public SquareRecommendSimpleCommentReply getParent() {
        // A parent carrying replyId 0 is reported as null, the same as when no parent was read.
        if (parent != null && parent.getReplyId() == 0) {
            return null;
        }
        return parent;
    }

    public String getRuleName() {
        return ruleName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public ReplyUser getUser() {
        // Built once from the nickname and memberId at the first call; later calls return that
        // same snapshot, separate from the reply's own fields.
        if (user == null) {
            user = new ReplyUser();
            user.setNickname(getNickname());
            user.setId(getMemberId());
        }
        return user;
    }

    public static class ReplyUser {
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
