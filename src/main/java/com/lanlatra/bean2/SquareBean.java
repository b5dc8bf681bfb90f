/*
 * Holds one feed entry's author, like state, title, tags and picture data. Gson fills it from JSON
 * using per-field adapters, and Android passes it between components as a Parcelable. The Parcel
 * constructor and writeToParcel share one fixed field order, so each field written must be read
 * back at the same position. A rendered richText can be attached after parsing, and getDisplayText
 * prefers it. It is neither parceled nor serialized, so a rebuilt copy shows the plain title until
 * setRichText is called again.
 */
package com.lanlatra.bean2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.ArrTypeAdapterFactory;
import com.lanlatra.basic.gson.PointTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

import java.util.List;

/**
 * 广场
 */
public class SquareBean implements Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor, which must mirror writeToParcel.
     */
    public static final Creator<SquareBean> CREATOR = new Creator<SquareBean>() {
        @Override
        public SquareBean createFromParcel(Parcel source) {
            return new SquareBean(source);
        }

        @Override
        public SquareBean[] newArray(int size) {
            return new SquareBean[size];
        }
    };
    private String avatar;
    private int hasLike;
    private int likeCount;
    private int listId;
    private int memberId;
    private String nickname;
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private List<String> tag;
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String title;
    private int type;
    private String vodName;
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private String vodPic;
    @JsonAdapter(PointTypeAdapter.class)
    private Point vodPicRate;
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private List<String> vodPics;
    private int vodCount;
    /**
     * Marked transient so Gson skips it, and writeToParcel leaves it out too; it exists only on
     * the instance where setRichText was called.
     */
    private transient CharSequence richText;

    private HighLight highLight;

    public String getAvatar() {
        return avatar;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setRichText(CharSequence richText) {
        this.richText = richText;
    }

    public HighLight getHighLight() {
        return highLight;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getListId() {
        return listId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns richText when one has been set, otherwise the raw title; for example a freshly
     * parsed or unparceled entry yields title.
     */
    public CharSequence getDisplayText() {
        return richText == null ? title : richText;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getVodCount() {
        return vodCount;
    }

    public String getVodPic() {
        return vodPic;
    }

    public List<String> getVodPics() {
        return vodPics;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public static class HighLight {

        private String title;

        public String getTitle() {
            return title;
        }
    }



    public SquareBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; inserting or moving a field on
     * only one side shifts every later read onto the wrong value.
     */
    protected SquareBean(Parcel in) {
        this.avatar = in.readString();
        this.hasLike = in.readInt();
        this.likeCount = in.readInt();
        this.listId = in.readInt();
        this.memberId = in.readInt();
        this.nickname = in.readString();
        this.tag = in.createStringArrayList();
        this.title = in.readString();
        this.type = in.readInt();
        this.vodName = in.readString();
        this.vodPic = in.readString();
        this.vodPicRate = in.readParcelable(android.graphics.Point.class.getClassLoader());
        this.vodPics = in.createStringArrayList();
        this.vodCount = in.readInt();
        // A non-zero marker means a HighLight was written, followed by its title; with zero,
        // highLight stays null.
        if (in.readInt() != 0) {
            this.highLight = new HighLight();
            this.highLight.title = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.hasLike);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.listId);
        dest.writeInt(this.memberId);
        dest.writeString(this.nickname);
        dest.writeStringList(this.tag);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.vodName);
        dest.writeString(this.vodPic);
        dest.writeParcelable(this.vodPicRate, flags);
        dest.writeStringList(this.vodPics);
        dest.writeInt(this.vodCount);
        // Writes a 1/0 presence marker because highLight may be null; only its title is carried.
        dest.writeInt(this.highLight != null ? 1 : 0);
        if (this.highLight != null) {
            dest.writeString(this.highLight.title);
        }
    }
}
