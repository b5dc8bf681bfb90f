/*
 * A download job pairing a DownloadUri with its current DownloadState and a speed meter fed by
 * addBytes. Each new task takes the next value of a counter kept in MMKV, so sorting follows
 * creation order, and the order survives parceling. Two tasks are equal when their uris are equal.
 * The mark methods replace the state with the transition result, and the failed, error and stopped
 * marks also drop the meter, so getSpeed reports -1 until bytes flow again.
 */
package com.lanlatra.video.download;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.ObjectsCompat;

import com.tencent.mmkv.MMKV;

/**
 * 任务Task
 *
 * <pre>
 *     相同: uri相同算一个
 * </pre>
 *
 * @desc: 表示一个任务
 * @see #compareTo(Task)
 */
public final class Task implements Parcelable, Comparable<Task> {
    private static final String KEY_DOWNLOAD_ORDER = "download_order";

    /**
     * 下载速度
     */
    private transient SpeedMeter meter;
    private final DownloadUri uri;
    private final int order;
    private DownloadState state;

    protected Task(DownloadUri uri) {
        this.uri = uri;
        MMKV mv = MMKV.defaultMMKV();
        // Reads the last stored counter, adds one and writes it back, so numbering continues in
        // persistent storage; the Parcel constructor leaves the counter alone.
        order = mv.decodeInt(KEY_DOWNLOAD_ORDER, 0) + 1;
        mv.putInt(KEY_DOWNLOAD_ORDER, order);
    }

    public static Task create(DownloadUri uri) {
        return new Task(uri);
    }

    private void resetMeter() {
        meter = null;
    }

    public void addBytes(long byteCount) {
        // A meter is created on the first bytes after construction or after a reset.
        if (meter == null) {
            meter = new SpeedMeter();
        }
        meter.addBytes(byteCount);
    }

    @Override
    public int compareTo(Task o) {
        // Ascending by order, so older tasks sort first.
        return Integer.compare(this.order, o.order);
    }

    public long getSpeed() {
        if (meter != null) {
            return meter.getSpeed();
        }
        // -1 means no bytes have been counted since creation or the last reset.
        return -1;
    }

    public void delete() {
        uri.delete();
    }

    public String getId() {
        return getUriKey();
    }

    public String getUriKey() {
        return uri.getKey();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Task.class != o.getClass())
            return false;
        Task task = (Task) o;
        return ObjectsCompat.equals(uri, task.uri);
    }

    public DownloadState getState() {
        // A task with no state, as when a null state came through a Parcel, starts as waiting.
        if (state == null) {
            state = new DownloadState.WaitingState();
        }
        return state;
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    public DownloadUri getUri() {
        return uri;
    }

    public void markCompleted() {
        state = getState().toCompleted();
    }

    public void markDownloading() {
        state = getState().toDownloading();
    }

    public void markFailed() {
        state = getState().toFailed();
        resetMeter();
    }

    public void markError(Throwable error) {
        state = getState().toError(error);
        resetMeter();
    }

    public void markStopped() {
        state = getState().toStopped();
        resetMeter();
    }

    public void markWaiting() {
        state = getState().toWaiting();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        // state may be null; writeState then writes only a null tag and readState returns null,
        // which getState later turns into waiting. The uri, state, order sequence must match the
        // Parcel constructor.
        DownloadState.writeState(dest, flags, state);
        dest.writeInt(this.order);
    }

    protected Task(Parcel in) {
        // readParcelable uses the class name written with the uri to find the concrete CREATOR;
        // the DownloadUri loader only has to be able to load that class.
        this.uri = in.readParcelable(DownloadUri.class.getClassLoader());
        this.state = DownloadState.readState(in);
        this.order = in.readInt();
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
