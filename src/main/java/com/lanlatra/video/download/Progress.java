/*
 * Mutable pair of byte counts for one download, where a total of -1 means the size is not known
 * yet. A downloaded value of -1 is reported as 0 and reset to 0 on read. Both counts cross a
 * Parcel as two longs, total first.
 */
package com.lanlatra.video.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * @desc: 下载进度
 */
public final class Progress implements Parcelable {

    /**
     * -1 is the unknown marker tested by isTotalUnknown and by DownloadState.getPercent.
     */
    private long total = -1;
    private long downloaded = 0;

    public Progress() {

    }

    public long getDownloaded() {
        if (downloaded == -1) {
            downloaded = 0;
        }
        return downloaded;
    }

    public long getTotal() {
        return total;
    }

    public boolean isTotalUnknown() {
        return total == -1;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.total);
        dest.writeLong(this.downloaded);
    }

    protected Progress(Parcel in) {
        // Read order must match writeToParcel: total, then downloaded.
        this.total = in.readLong();
        this.downloaded = in.readLong();
    }

    public static final Creator<Progress> CREATOR = new Creator<Progress>() {
        @Override
        public Progress createFromParcel(Parcel source) {
            return new Progress(source);
        }

        @Override
        public Progress[] newArray(int size) {
            return new Progress[size];
        }
    };
}
