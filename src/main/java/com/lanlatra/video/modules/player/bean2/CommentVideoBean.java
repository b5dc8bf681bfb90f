/*
 * A comment paired with the video it was posted on, as Gson builds it. Content goes through
 * CommentContentGsonTypeAdapter and timestamps through TimeTypeAdapter. Several getters are
 * aliases of the same fields, so either naming gives the same value.
 */
package com.lanlatra.video.modules.player.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class CommentVideoBean {


    private int commentId;
    private int memberId;
    private String nickname;
    private String avatar;
    //等级
    private int level;
    //评论状态
    private int status;
    //评论内容
    @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
    private String content;
    //点赞数量
    private int like;
    //是否点赞
    private int isLike;
    //评论时间
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long createdAt;
    //更新时间
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long updatedAt;
    //评论等级
    private int rank;
    /**
     * Describes the commented video. Level, status, rank and updatedAt have no getters.
     */
    private int videoId;
    private String vodName;
    private String vodPic;
    private String vodActor;

    public String getAvatar() {
        return avatar;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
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

    public String getNickname() {
        return nickname;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVodActor() {
        return vodActor;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLike(int like) {
        this.like = like;
    }

    /**
     * Returns the same commentId as getCommentId.
     */
    public int getId() {
        return commentId;
    }

    /**
     * Returns the same value as getCreatedAt.
     */
    public long getCreateTime() {
        return createdAt;
    }

    /**
     * getLikeCount and setLikeCount use the same like field as getLike and setLike, so a change
     * through either pair shows in both.
     */
    public int getLikeCount() {
        return like;
    }

    public void setLikeCount(int likeCount) {
        this.like = likeCount;
    }

    /**
     * Returns the same videoId as getVideoId.
     */
    public int getVodId() {
        return videoId;
    }
}
