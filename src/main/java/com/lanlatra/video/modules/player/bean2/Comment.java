/*
 * Top-level comment model that Gson builds from JSON, using custom adapters for the content and
 * the timestamps. It travels between Android components as a Parcelable. It shares CommentLikeable
 * with CommentReply, so like handling can treat both the same way. getReplyList and the lazily
 * created CommentReplyMore link replies and reply paging back to this comment. getUser exposes the
 * author as a ReplyUser view over this object's own fields.
 */
package com.lanlatra.video.modules.player.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

import java.util.List;

public class Comment implements Parcelable, CommentLikeable {

    /**
     * setLike sets this flag so callers can see that the like count was changed locally. Nothing
     * shown here resets it, and Gson skips it because it is transient.
     */
    public transient boolean changed;

    private int level;
    /**
     * The id is read from either the "id" or the "commentId" JSON key.
     */
    @SerializedName(value = "id", alternate = "commentId")
    private int id;
    private int memberId;
    // 评论等级
    private int rank;
    // 是否喜欢
    private int isLike;
    @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
    private String content;
    private String avatar;
    private String nickname;
    // 徽章名称
    private String ruleName;
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long updatedAt;
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long createdAt;
    // 点赞总数
    private int like;
    // 回复总数
    private int replyTotal;
    /**
     * The reply list is not written to the parcel, so it is null on an unparcelled instance.
     */
    private List<CommentReply> replyList;
    // 徽章id
    private int medalId;
    // 徽章等级
    private int medalLevel;
    private String medalPic;

    /**
     * more is created on first use by getMore and then reused, so reply paging state stays with
     * this comment.
     */
    private transient CommentReplyMore more;
    private transient CommentReply.ReplyUser user;

    public Comment() {
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    /**
     * Only setLike marks the comment as changed; setIsLike does not.
     */
    @Override
    public void setLike(int like) {
        this.changed = true;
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

    public int getRank() {
        return rank;
    }

    public List<CommentReply> getReplyList() {
        // Gson builds replies without a back-reference, so each call sets every reply's owner to
        // this comment before returning the same list, or null.
        if (replyList != null) {
            for (CommentReply reply : replyList) {
                reply.comment = this;
            }
        }
        return replyList;
    }

    public CommentReplyMore getMore() {
        if (more == null) {
            more = new CommentReplyMore(this);
        }
        return more;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one method without
     * the other shifts every later value.
     */
    protected Comment(Parcel in) {
        id = in.readInt();
        content = in.readString();
        like = in.readInt();
        memberId = in.readInt();
        rank = in.readInt();
        isLike = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        updatedAt = in.readLong();
        createdAt = in.readLong();
        replyTotal = in.readInt();
        level = in.readInt();
        medalId = in.readInt();
        medalLevel = in.readInt();
        ruleName = in.readString();
        medalPic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeInt(like);
        dest.writeInt(memberId);
        dest.writeInt(rank);
        dest.writeInt(isLike);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeLong(updatedAt);
        dest.writeLong(createdAt);
        dest.writeInt(replyTotal);
        dest.writeInt(level);
        dest.writeInt(medalId);
        dest.writeInt(medalLevel);
        dest.writeString(ruleName);
        dest.writeString(medalPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild Comment instances from a parcel.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getRuleName() {
        return ruleName;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public CommentReply.ReplyUser getUser() {
        // Returns a live view, not a copy. Reads and writes through it go straight to this
        // comment's nickname and memberId.
        if (user == null) {
            user = new CommentReply.ReplyUser() {
                @Override
                public String getNickname() {
                    return Comment.this.nickname;
                }

                @Override
                public int getId() {
                    return Comment.this.memberId;
                }

                @Override
                public void setId(int id) {
                    Comment.this.memberId = id;
                }

                @Override
                public void setNickname(String nickname) {
                    Comment.this.setNickname(nickname);
                }
            };
        }
        return user;
    }
}
