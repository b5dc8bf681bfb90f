/*
 * Wraps an invite code so it can be set in code or parsed from JSON and then passed between
 * Android components as a Parcelable.
 */
package com.lanlatra.video.modules.index.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class PopularizeShareInfo implements Parcelable {
    private String inviteCode;

    public PopularizeShareInfo() {
    }

    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds just this one string, which the protected constructor reads back; a
        // null code round-trips as null.
        dest.writeString(this.inviteCode);
    }

    protected PopularizeShareInfo(Parcel in) {
        this.inviteCode = in.readString();
    }

    public static final Parcelable.Creator<PopularizeShareInfo> CREATOR = new Parcelable.Creator<PopularizeShareInfo>() {
        @Override
        public PopularizeShareInfo createFromParcel(Parcel source) {
            return new PopularizeShareInfo(source);
        }

        @Override
        public PopularizeShareInfo[] newArray(int size) {
            return new PopularizeShareInfo[size];
        }
    };
}
