/*
 * Holds one playback history record: which video, which line, which episode and the position
 * reached in milliseconds. It is passed between components as a Parcelable, and VideoHistoryDetail
 * reuses its protected fields and its Parcel layout.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoHistory implements Parcelable {

    /**
     * Has no accessor here; it only travels through the Parcel.
     */
    protected int id;
    protected int vodId; //电影ID
    protected long duration; //第多少毫秒
    protected int playLine; //线路
    protected int serial; //第多少集

    public VideoHistory() {
    }

    public long getDuration() {
        return duration;
    }

    public int getPlayLine() {
        return playLine;
    }

    public int getSerial() {
        return serial;
    }

    public int getVodId() {
        return vodId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayLine(int playLine) {
        this.playLine = playLine;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These five writes must stay in the same order as the reads in the Parcel constructor,
        // which VideoHistoryDetail also calls through super(in).
        dest.writeLong(this.duration);
        dest.writeInt(this.id);
        dest.writeInt(this.serial);
        dest.writeInt(this.vodId);
        dest.writeInt(this.playLine);
    }

    protected VideoHistory(Parcel in) {
        this.duration = in.readLong();
        this.id = in.readInt();
        this.serial = in.readInt();
        this.vodId = in.readInt();
        this.playLine = in.readInt();
    }

    public static final Creator<VideoHistory> CREATOR = new Creator<VideoHistory>() {
        @Override
        public VideoHistory createFromParcel(Parcel source) {
            return new VideoHistory(source);
        }

        @Override
        public VideoHistory[] newArray(int size) {
            return new VideoHistory[size];
        }
    };
}
