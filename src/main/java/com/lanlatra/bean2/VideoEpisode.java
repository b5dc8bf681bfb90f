/*
 * Models one playable episode of a video: a source URL, a title read from the JSON key "name", a
 * parse flag and the owning video id. Callers may attach a list of alternative URLs with
 * setUrlListWithIndex. After that, getPlayUrl returns all of them as one JSON array string instead
 * of the single URL. Equality and hashing use only url, title and the raw parse flag. Only title,
 * url, videoId and the parse flag go through a Parcel; the transient fields are dropped there and
 * are also skipped by Gson.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.util.ObjectUtils;
import com.lanlatra.basic.util.GsonProvider;

import java.util.List;

/**
 * 单剧集
 */
public class VideoEpisode implements Parcelable {

    private String url;

    @SerializedName(value = "name")
    private String title;

    /**
     * {@link #isParsed()}
     */
    private int isParse;
    private int videoId;

    private transient List<String> otherUrls;
    private transient int currentUrlIndex;
    private transient String downloadUrl;
    /**
     * Position within the owning line's episode list, filled in by
     * VideoLine.attachVideoIdToEpisodes; it stays 0 until then.
     */
    private transient int index;

    public VideoEpisode(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * @return 当前播放地址在{@link #getOtherUrls()}中的索引
     */
    public int getCurrentUrlIndex() {
        return currentUrlIndex;
    }

    /**
     * With no alternative URLs it returns url unchanged. Otherwise it builds the JSON array once
     * and keeps it in downloadUrl, so later calls return that same string. For otherUrls ["a",
     * "b"] the result is ["a","b"].
     */
    public String getPlayUrl() {
        if (otherUrls == null || otherUrls.isEmpty()) {
            return url;
        }
        if (downloadUrl != null) {
            return downloadUrl;
        }
        JsonArray array = new JsonArray();
        for (int i = 0; i < otherUrls.size(); i++) {
            array.add(otherUrls.get(i));
        }
        return downloadUrl = GsonProvider.getGson().toJson(array);
    }


    public int getIndex() {
        return index;
    }

    public List<String> getOtherUrls() {
        return otherUrls;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 剧集是否是一样的：{@link #url},{@link #isParsed()},{@link #title}一样，即为一样
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a VideoEpisodeWithLine never equals a plain VideoEpisode,
        // even when the compared fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoEpisode episode = (VideoEpisode) obj;
        return isParse == episode.isParse && ObjectUtils.equals(title, episode.title) && ObjectUtils.equals(url, episode.url);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal episodes produce equal hash
        // codes.
        return ObjectUtils.hash(url, title, isParse);
    }

    public String getSourceUrl() {
        return url;
    }

    public int getVideoId() {
        return videoId;
    }

    /**
     * 是否已经解析了
     */
    public boolean isParsed() {
        // True only for 1. Both the unset value 0 and the value 2 written by setParsed(false) give
        // false, although equals tells 0 and 2 apart.
        return isParse == 1;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUrlListWithIndex(List<String> otherUrls, int currentUrlIndex) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list are
        // visible here.
        this.otherUrls = otherUrls;
        this.currentUrlIndex = currentUrlIndex;
    }

    public void setParsed(boolean parse) {
        // Never writes 0, so after any call the flag is 1 or 2.
        isParse = parse ? 1 : 2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public VideoEpisode() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: title, url, videoId,
        // isParse.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeInt(this.videoId);
        dest.writeInt(this.isParse);
    }

    protected VideoEpisode(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.videoId = in.readInt();
        this.isParse = in.readInt();
    }

    public static final Creator<VideoEpisode> CREATOR = new Creator<VideoEpisode>() {
        @Override
        public VideoEpisode createFromParcel(Parcel source) {
            return new VideoEpisode(source);
        }

        @Override
        public VideoEpisode[] newArray(int size) {
            return new VideoEpisode[size];
        }
    };
}
