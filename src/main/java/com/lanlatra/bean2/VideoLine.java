/*
 * Represents one playback line of a video together with its episode list. attachVideoIdToEpisodes
 * stamps each episode with the video id and its list position. setIndex switches the display name
 * to a numbered label. Name, definition, icon and episodes travel through a Parcel; the index and
 * the attach flag do not, so an unparcelled line has neither.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * 视频线路
 */
public class VideoLine implements Parcelable {

    private String name;
    private String definition;
    /**
     * Guards attachVideoIdToEpisodes so that it does its work at most once per instance.
     */
    private transient boolean attachVideoId = false;
    private String icon;

    //  episodes
    private List<VideoEpisode> list;

    private transient Integer index;

    public VideoLine() {
    }

    public void attachVideoIdToEpisodes(int videoId) {
        // The flag is set even when list is null, so a list assigned later with setList is not
        // stamped by a second call.
        if (!attachVideoId) {
            attachVideoId = true;
            if (list != null) {
                for (int i=0;i<list.size();i++) {
                    VideoEpisode episode = list.get(i);
                    episode.setVideoId(videoId);
                    episode.setIndex(i);
                }
            }
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getDisplayName() {
        if (index != null) {
            // The label is 1-based: index 0 yields 高速线路1 and index 2 yields 高速线路3.
            return "高速线路" + (index + 1);
        }
        // Without an index, name is used, or definition when name is null or empty.
        return TextUtils.isEmpty(name) ? definition : name;
    }

    public List<VideoEpisode> getList() {
        if (list == null) {
            // Replaces null with the shared immutable empty list, so callers get a non-null list
            // but cannot add to it.
            list = Collections.emptyList();
        }
        return list;
    }

    public List<VideoEpisode> getEpisodes() {
        return getList();
    }

    public String getName() {
        return name;
    }

    public int getEpisodeCount() {
        // Reads list directly instead of calling getList, so it does not replace null.
        return list == null ? 0 : list.size();
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<VideoEpisode> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.definition);
        dest.writeString(this.icon);
        dest.writeTypedList(this.list);
    }

    protected VideoLine(Parcel in) {
        this.name = in.readString();
        this.definition = in.readString();
        this.icon = in.readString();
        // A null list written by writeTypedList comes back as null here; getList then substitutes
        // the empty list.
        this.list = in.createTypedArrayList(VideoEpisode.CREATOR);
    }

    public static final Creator<VideoLine> CREATOR = new Creator<VideoLine>() {
        @Override
        public VideoLine createFromParcel(Parcel source) {
            return new VideoLine(source);
        }

        @Override
        public VideoLine[] newArray(int size) {
            return new VideoLine[size];
        }
    };
}
