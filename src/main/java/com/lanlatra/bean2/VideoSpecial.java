/*
 * Holds one special topic: its id, title, picture, description, a video count and a collection
 * count. Only id, title, picture and description have getters. The two counts are written to and
 * read from the Parcel but are not exposed.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoSpecial implements Parcelable {

    private int id;

    private String title;

    private String picture;

    private String describe;

    /**
     * Neither this count nor collectionNumber is read anywhere in this class except the Parcel
     * code.
     */
    private int videoNumber;

    private int collectionNumber;

    public VideoSpecial() {
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order: id, title, picture, describe,
        // videoNumber, collectionNumber.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.picture);
        dest.writeString(this.describe);
        dest.writeInt(this.videoNumber);
        dest.writeInt(this.collectionNumber);
    }

    protected VideoSpecial(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.picture = in.readString();
        this.describe = in.readString();
        this.videoNumber = in.readInt();
        this.collectionNumber = in.readInt();
    }

    public static final Creator<VideoSpecial> CREATOR = new Creator<VideoSpecial>() {
        @Override
        public VideoSpecial createFromParcel(Parcel source) {
            return new VideoSpecial(source);
        }

        @Override
        public VideoSpecial[] newArray(int size) {
            return new VideoSpecial[size];
        }
    };
}
