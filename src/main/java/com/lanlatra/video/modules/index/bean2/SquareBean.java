/*
 * Carries one square-feed item between JSON and Android components. Gson fills the fields, and the
 * `@JsonAdapter` annotations route tag, title, vodPic, vodPicRate and vodPics through custom
 * adapters. The item is then passed around as a Parcelable. `writeToParcel` and the Parcel
 * constructor must handle the fields in exactly the same order, since a Parcel holds no field
 * names.
 */
package com.lanlatra.video.modules.index.bean2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.ArrTypeAdapterFactory;
import com.lanlatra.basic.gson.PointTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

import java.util.List;

public class SquareBean implements Parcelable {

    private String avatar;
    private int hasLike;
    private int likeCount;
    private int listId;
    private int memberId;
    private String nickname;

    /**
     * Gson builds this list with ArrTypeAdapterFactory instead of its default reflective list
     * handling, as it does for vodPic and vodPics.
     */
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private List<String> tag;
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String title;
    private int type;
    private String vodName;
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private String vodPic;
    /**
     * May be null; `writeParcelable` writes a null marker for it and `readParcelable` returns null
     * again on the other side.
     */
    @JsonAdapter(PointTypeAdapter.class)
    private Point vodPicRate;
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private List<String> vodPics;

    public String getAvatar() {
        return avatar;
    }

    public int getHasLike() {
        return hasLike;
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

    public String getNickname() {
        return nickname;
    }

    public int getType() {
        return type;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }


    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public Point getVodPicRate() {
        return vodPicRate;
    }

    public List<String> getVodPics() {
        return vodPics;
    }

    /**
     * Only hasLike and likeCount have setters, so only the like state can change after the object
     * is built.
     */
    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Leaves every field at its default, for example 0 or null, so the JSON reader can fill them
     * afterwards.
     */
    public SquareBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor;
        // adding or reordering a field in one place without the other shifts every later value.
        dest.writeString(this.avatar);
        dest.writeInt(this.hasLike);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.listId);
        dest.writeInt(this.memberId);
        dest.writeString(this.nickname);
        // A null list is written as a marker that `createStringArrayList` turns back into null.
        dest.writeStringList(this.tag);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.vodName);
        dest.writeString(this.vodPic);
        dest.writeParcelable(this.vodPicRate, flags);
        dest.writeStringList(this.vodPics);
    }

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
        // Passing Point's class loader lets the parcel find Point's CREATOR when rebuilding the
        // object.
        this.vodPicRate = in.readParcelable(Point.class.getClassLoader());
        this.vodPics = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<SquareBean> CREATOR = new Parcelable.Creator<SquareBean>() {
        @Override
        public SquareBean createFromParcel(Parcel source) {
            return new SquareBean(source);
        }

        @Override
        public SquareBean[] newArray(int size) {
            return new SquareBean[size];
        }
    };
}
