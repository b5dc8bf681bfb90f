/*
 * Holds one recommended square comment as read from JSON by Gson and passed between Android
 * components as a Parcelable. Gson fills the non-transient fields, takes the id from either "id"
 * or "commentId", and runs content and both timestamps through custom adapters. Callers reach
 * replies through getReplyList, which links each reply back to this comment. getMore and getUser
 * lazily attach a paging helper and a user view that exist only in memory. Only scalar and string
 * fields cross a Parcel; the reply list and the transient helpers do not.
 */
package com.lanlatra.video.modules.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

import java.util.List;

/**
 * 广场推荐评论实体
 */
public class SquareRecommendComment implements Parcelable, SquareRecommendCommentLikeable {
    @SerializedName(value = "id", alternate = {"commentId"})
    private int id;
    @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
    private String content;
    private int like;
    private int memberId;
    private int rank;
    private int isLike;
    private String avatar;
    private String nickname;
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long updatedAt;
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long createdAt;
    private int replyTotal;
    private List<SquareRecommendCommentReply> replyList;

    private int level;
    private int medalId;
    private int medalLevel;
    private String ruleName;
    private String medalPic;

    /**
     * Transient, so neither Gson nor the Parcel carries it; only setLike sets it, and nothing here
     * clears it.
     */
    public transient boolean changed;
    /**
     * Cached by getUser; being transient, a copy rebuilt from a Parcel makes a fresh one.
     */
    private transient SquareRecommendCommentReply.ReplyUser user;

    /**
     * One paging helper per comment instance, created on the first getMore call.
     */
    private transient SquareRecommendCommentReplyMore more;

    @Override
    public void setLike(int like) {
        changed = true;
        this.like = like;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public int getLike() {
        return like;
    }

    @Override
    public int getIsLike() {
        return isLike;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public int getMedalId() {
        return medalId;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public List<SquareRecommendCommentReply> getReplyList() {
        // Sets each reply's back-reference on every call, since Gson leaves the transient comment
        // field of deserialized replies null; returns the live list, or null when the JSON had
        // none.
        if (replyList != null) {
            for (SquareRecommendCommentReply r : replyList) {
                r.comment = this;
            }
        }
        return replyList;
    }

    public SquareRecommendCommentReplyMore getMore() {
        // Lazy creation means repeated calls share one state object, so expansion and page values
        // persist on this instance.
        if (more == null) {
            this.more = new SquareRecommendCommentReplyMore(this);
        }
        return more;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    public String getRuleName() {
        return ruleName;
    }

    public SquareRecommendCommentReply.ReplyUser getUser() {
        // The anonymous ReplyUser reads and writes this comment's memberId and nickname instead of
        // its own fields, so changes through it land on the comment; for example setId(7) makes
        // getMemberId return 7.
        if (user == null) {
            user = new SquareRecommendCommentReply.ReplyUser() {
                @Override
                public int getId() {
                    return memberId;
                }

                @Override
                public void setId(int id) {
                    memberId = id;
                }

                @Override
                public void setNickname(String nickname) {
                    SquareRecommendComment.this.setNickname(nickname);
                }
            };
        }
        return user;
    }

    public static final Creator<SquareRecommendComment> CREATOR = new Creator<SquareRecommendComment>() {
        @Override
        public SquareRecommendComment createFromParcel(Parcel source) {
            return new SquareRecommendComment(source);
        }

        @Override
        public SquareRecommendComment[] newArray(int size) {
            return new SquareRecommendComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; replyList, changed, user and
        // more are not written, so an unparcelled copy has a null reply list and fresh helpers.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.like);
        dest.writeInt(this.memberId);
        dest.writeInt(this.rank);
        dest.writeInt(this.isLike);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.createdAt);
        dest.writeInt(this.replyTotal);
        dest.writeInt(this.level);
        dest.writeInt(this.medalId);
        dest.writeInt(this.medalLevel);
        dest.writeString(this.ruleName);
        dest.writeString(this.medalPic);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    /**
     * Reads the sixteen values in the order writeToParcel wrote them; a new field must go at the
     * same position in both.
     */
    protected SquareRecommendComment(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.like = in.readInt();
        this.memberId = in.readInt();
        this.rank = in.readInt();
        this.isLike = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.updatedAt = in.readLong();
        this.createdAt = in.readLong();
        this.replyTotal = in.readInt();
        this.level = in.readInt();
        this.medalId = in.readInt();
        this.medalLevel = in.readInt();
        this.ruleName = in.readString();
        this.medalPic = in.readString();
    }

    /**
     * Empty constructor for creation outside a Parcel; fields keep their defaults until filled.
     */
    public SquareRecommendComment() {
    }
}
