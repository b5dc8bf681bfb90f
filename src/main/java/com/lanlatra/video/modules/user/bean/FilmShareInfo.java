/*
 * Carries a single invite code string and makes it Parcelable by writing and reading just that one
 * string.
 */
package com.lanlatra.video.modules.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 影单的 分销码
 */
public class FilmShareInfo implements Parcelable {
    private String inviteCode;

    public FilmShareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inviteCode);
    }

    /**
     * Reads back the one string writeToParcel wrote, so the code stays null if it was null.
     */
    protected FilmShareInfo(Parcel in) {
        this.inviteCode = in.readString();
    }

    public static final Creator<FilmShareInfo> CREATOR = new Creator<FilmShareInfo>() {
        @Override
        public FilmShareInfo createFromParcel(Parcel source) {
            return new FilmShareInfo(source);
        }

        @Override
        public FilmShareInfo[] newArray(int size) {
            return new FilmShareInfo[size];
        }
    };
}
