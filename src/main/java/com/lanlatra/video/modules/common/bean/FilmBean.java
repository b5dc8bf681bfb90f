/*
 * Carries a film entry with its author, text, tags, video pictures and like state, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * fourteen fields in one fixed order. CREATOR is the hook Android uses to rebuild instances from a
 * Parcel. Only some fields have getters, and hasLike and likeCount are the only ones that can
 * change after creation.
 */
package com.lanlatra.video.modules.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.ArrTypeAdapterFactory;

import java.util.List;

public class FilmBean  implements Parcelable {

    private int id;
    private int memberId;
    private String nickname;
    private String avatar;
    private String title;
    private String intro;
    /**
     * Gson reads tag through ArrTypeAdapterFactory instead of its default list handling, and
     * vodPics below uses the same factory.
     */
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private List<String> tag;
    private int likeCount;
    private int hasLike;
    private int hasCollect;

    private String vodIds;
    @JsonAdapter(ArrTypeAdapterFactory.class)
    private List<String> vodPics;

    private int handleStatus;

    private String shareImgUrl;

    public String getAvatar() {
        return avatar;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public int getHasLike() {
        return hasLike;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMemberId() {
        return memberId;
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

    public List<String> getVodPics() {
        return vodPics;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. The Parcel constructor must read fields in
        // exactly this order, so a new field has to be added at the same position in both places.
        dest.writeInt(this.id);
        dest.writeInt(this.memberId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        // writeStringList writes a marker for a null list, and createStringArrayList turns that
        // marker back into null, so a null tag or vodPics list survives the round trip.
        dest.writeStringList(this.tag);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.hasLike);
        dest.writeInt(this.hasCollect);
        dest.writeString(this.vodIds);
        dest.writeStringList(this.vodPics);
        dest.writeInt(this.handleStatus);
        dest.writeString(this.shareImgUrl);
    }

    public FilmBean() {
    }

    /**
     * Reads each value with the same type it was written with. Reading an int where a string was
     * written would shift every later field.
     */
    protected FilmBean(Parcel in) {
        this.id = in.readInt();
        this.memberId = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.title = in.readString();
        this.intro = in.readString();
        this.tag = in.createStringArrayList();
        this.likeCount = in.readInt();
        this.hasLike = in.readInt();
        this.hasCollect = in.readInt();
        this.vodIds = in.readString();
        this.vodPics = in.createStringArrayList();
        this.handleStatus = in.readInt();
        this.shareImgUrl = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild FilmBean objects. newArray
     * returns a typed array of the requested size.
     */
    public static final Parcelable.Creator<FilmBean> CREATOR = new Parcelable.Creator<FilmBean>() {
        @Override
        public FilmBean createFromParcel(Parcel source) {
            return new FilmBean(source);
        }

        @Override
        public FilmBean[] newArray(int size) {
            return new FilmBean[size];
        }
    };
}
