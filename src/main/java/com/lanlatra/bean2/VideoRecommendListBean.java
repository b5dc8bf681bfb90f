/*
 * Models one recommendation post in a feed: the posting member, the recommended video, text
 * content, comment and like counts, a like flag, a creation time, a type and a status. The comment
 * count, like count and like flag have setters, so an existing object can be updated after it is
 * loaded. The object travels through a Parcel together with its nested MemberBean and VideoBean.
 * The outer class embeds each nested bean with writeParcelable and readParcelable, while the bean
 * writes and reads its own fields. createdAt may be null and gets a presence byte in the Parcel.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class VideoRecommendListBean implements Parcelable {

    /**
     * id : 30
     * content : 评论测试只是测试
     * commentCount : 0
     * likeCount : 12
     * isLike : 0
     * createdAt : -2208969600
     * type : 1
     * status : 1
     */

    private MemberBean Member;
    private VideoBean video;
    private int id;
    private String content;
    private int commentCount;
    private int likeCount;
    /**
     * Raw like flag as received; the sample above shows 0, and setIsLike can change it later.
     */
    private int isLike;


    /**
     * Gson reads and writes this field through TimeTypeAdapter instead of its default handling for
     * Long.
     */
    @JsonAdapter(TimeTypeAdapter.class)
    private Long createdAt;
    private int type;
    // 1精选,4热门
    private int status;

    public VideoRecommendListBean() {
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return this.content;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public int getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getType() {
        return type;
    }

    /**
     * Can be null, because writeParcelable accepts null and readParcelable then returns null.
     */
    public MemberBean getMember() {
        return Member;
    }

    public int getStatus() {
        return status;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested bean is written together with its class name so readParcelable can rebuild
        // it. The reads in the constructor pass the nested class's class loader for that lookup.
        dest.writeParcelable(this.Member, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.isLike);
        // A leading byte marks whether createdAt exists: 0 for null, or 1 followed by the long
        // value. This keeps a null value null across the round trip instead of turning it into 0.
        if (this.createdAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.createdAt);
        }
        dest.writeInt(this.type);
        dest.writeInt(this.status);
    }


    protected VideoRecommendListBean(Parcel in) {
        this.Member = in.readParcelable(MemberBean.class.getClassLoader());
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.id = in.readInt();
        this.content = in.readString();
        this.commentCount = in.readInt();
        this.likeCount = in.readInt();
        this.isLike = in.readInt();
        // Must mirror the marker byte written in writeToParcel; reading a long unconditionally
        // would shift every field read after it.
        if (in.readByte() == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = in.readLong();
        }
        this.type = in.readInt();
        this.status = in.readInt();
    }


    public static final Parcelable.Creator<VideoRecommendListBean> CREATOR = new Parcelable.Creator<VideoRecommendListBean>() {
        @Override
        public VideoRecommendListBean createFromParcel(Parcel source) {
            return new VideoRecommendListBean(source);
        }

        @Override
        public VideoRecommendListBean[] newArray(int size) {
            return new VideoRecommendListBean[size];
        }
    };

    /**
     * The posting member's id, nickname, avatar and medal data. All fields are read-only and are
     * parcelled in declaration order.
     */
    public static class MemberBean implements Parcelable {
        /**
         * member_id : 10034
         * nickname : null
         * avatar : null
         * medal_id : 0
         * medal_level : 1
         * meda_name : null
         */

        private int memberId;
        private String nickname;
        private String avatar;
        private int medalId;
        private int medalLevel;
        private String medaName;


        public String getAvatar() {
            return avatar;
        }

        public String getMedaName() {
            return medaName;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The read order in the Parcel constructor below must match this write order.
            dest.writeInt(this.memberId);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeInt(this.medalId);
            dest.writeInt(this.medalLevel);
            dest.writeString(this.medaName);
        }

        protected MemberBean(Parcel in) {
            this.memberId = in.readInt();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.medalId = in.readInt();
            this.medalLevel = in.readInt();
            this.medaName = in.readString();
        }


        public static final Parcelable.Creator<MemberBean> CREATOR = new Parcelable.Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel source) {
                return new MemberBean(source);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };
    }

    /**
     * Summary of the recommended video, exposed through ISimpleVideo, with extra getters for its
     * id, name, actor and main picture.
     */
    public static class VideoBean implements ISimpleVideo, Parcelable {

        private int vodId;
        private String vodName;
        private String vodPic;
        /**
         * vodPicThumb and vodPicSlide have no getters; they only travel through the Parcel.
         */
        private String vodPicThumb;
        private String vodPicSlide;
        private String vodActor;
        private int vodTotal;
        private int vodSerial;
        private String typeName;
        private int vodIsEnd;
        private String vodYear;
        private String vodClass;
        private String vodArea;
        private String lastName;


        public String getVodActor() {
            return vodActor;
        }

        public int getVodId() {
            return vodId;
        }

        @Nullable
        @Override
        public String getVodClass() {
            // Falls back to typeName when vodClass is null or empty. For vodClass null and
            // typeName "Comedy" it returns "Comedy".
            return TextUtils.isEmpty(vodClass) ? typeName : vodClass;
        }

        @Nullable
        @Override
        public String getVodYear() {
            return vodYear;
        }


        public String getVodName() {
            return vodName;
        }

        public String getVodPic() {
            return vodPic;
        }

        @Nullable
        @Override
        public String getTypeName() {
            return typeName;
        }

        @Override
        public int getTotalCount() {
            return vodTotal;
        }

        @Nullable
        @Override
        public String getVodArea() {
            return vodArea;
        }

        @Nullable
        @Override
        public String getLastName() {
            return lastName;
        }

        @Override
        public int getVodSerial() {
            return vodSerial;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fourteen values are written in a fixed order, and the Parcel constructor must read
            // them in exactly this order.
            dest.writeInt(this.vodId);
            dest.writeString(this.vodName);
            dest.writeString(this.vodPic);
            dest.writeString(this.vodPicThumb);
            dest.writeString(this.vodPicSlide);
            dest.writeString(this.vodActor);
            dest.writeInt(this.vodTotal);
            dest.writeInt(this.vodSerial);
            dest.writeString(this.typeName);
            dest.writeInt(this.vodIsEnd);
            dest.writeString(this.vodYear);
            dest.writeString(this.vodClass);
            dest.writeString(this.vodArea);
            dest.writeString(this.lastName);
        }

        protected VideoBean(Parcel in) {
            this.vodId = in.readInt();
            this.vodName = in.readString();
            this.vodPic = in.readString();
            this.vodPicThumb = in.readString();
            this.vodPicSlide = in.readString();
            this.vodActor = in.readString();
            this.vodTotal = in.readInt();
            this.vodSerial = in.readInt();
            this.typeName = in.readString();
            this.vodIsEnd = in.readInt();
            this.vodYear = in.readString();
            this.vodClass = in.readString();
            this.vodArea = in.readString();
            this.lastName = in.readString();
        }


        @Override
        public boolean isFinished() {
            // Only vodIsEnd equal to 1 counts as finished; any other value returns false.
            return vodIsEnd == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel source) {
                return new VideoBean(source);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };
    }
}
