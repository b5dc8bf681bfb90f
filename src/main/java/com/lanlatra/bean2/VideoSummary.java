/*
 * Wraps a VideoDetail and exposes part of it through IVideoSummary: roles, area, blurb, class,
 * name, picture and year. Every getter reads from the wrapped detail at call time, so later
 * changes to that detail show through. When unparcelled, a new VideoDetail is built and filled
 * from the Parcel, so the result no longer shares the original detail.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link VideoDetail}
 */
public class VideoSummary implements IVideoSummary, Parcelable {

    /**
     * Final and set once. The getters below dereference it without a null check, so it must not be
     * null.
     */
    private final VideoDetail detail;

    public VideoSummary(VideoDetail detail) {
        this.detail = detail;
    }

    public List<Role> getRoles() {
        return detail.getRoles();
    }

    public String getVodArea() {
        return detail.getVodArea();
    }

    public String getVodBlurb() {
        return detail.getVodBlurb();
    }

    public String getVodClass() {
        return detail.getVodClass();
    }

    public String getVodName() {
        return detail.getVideoName();
    }

    /**
     * Returns the detail's main picture, because VideoDetail is asked for getVodPic here.
     */
    public String getVodPicThumb() {
        return detail.getVodPic();
    }

    public String getVodYear() {
        return detail.getVodYear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getVodArea());
        dest.writeString(this.getVodClass());
        dest.writeString(this.getVodPicThumb());
        dest.writeString(this.getVodArea());
        dest.writeString(this.getVodYear());
        dest.writeString(this.getVodBlurb());
        dest.writeTypedList(this.getRoles());
    }

    protected VideoSummary(Parcel in) {
        this.detail = new VideoDetail();
        detail.setVodName(in.readString());
        detail.setVodClass(in.readString());
        detail.setVodPic(in.readString());
        detail.setVodArea(in.readString());
        detail.setVodYear(in.readString());
        detail.setVodBlurb(in.readString());
        // Roles are read into a fresh ArrayList with readTypedList, pairing with the
        // writeTypedList call at the end of writeToParcel.
        List<Role> list = new ArrayList<>();
        in.readTypedList(list, Role.CREATOR);
        detail.setVideoRoles(list);
    }

    public static final Creator<VideoSummary> CREATOR = new Creator<VideoSummary>() {
        @Override
        public VideoSummary createFromParcel(Parcel source) {
            return new VideoSummary(source);
        }

        @Override
        public VideoSummary[] newArray(int size) {
            return new VideoSummary[size];

        }
    };
}
