/*
 * A download whose playable address is supplied later through setParsedUrl rather than taken from
 * the constructor string. Host and parent directory come first from an alternate address, then
 * from the parsed url, and only then from the base logic, each cached until setAltUrl or
 * setParsedUrl changes its source. The info gains a parse source number, appended after the base
 * fields in the Parcel and read back through readExtras.
 */
package com.lanlatra.video.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

/**
 * @desc: 动态的视频下载
 */
public class ParseVideoDownloadUri extends NormalVideoDownloadUri {

    /**
     * Null until setParsedUrl is called, and getPlayUrl returns it unchanged, so there is no play
     * url before then.
     */
    private String parsedUrl;

    protected ParseVideoDownloadUri(Parcel in) {
        super(in);
    }

    @Override
    protected Object[] readExtras(Parcel in) {
        // Reads the int that writeToParcel appends after the base fields; it reaches createInfo as
        // extras[0].
        int parseSource = in.readInt();
        return new Object[]{parseSource};
    }

    @Override
    public ParseDownloadInfo getInfo() {
        return (ParseDownloadInfo) super.getInfo();
    }

    @Override
    public String getType() {
        // A fixed type, so the base getFileName always hashes the last url segment for this kind.
        return "video_mix";
    }

    public void setParsedUrl(String parsedUrl) {
        // Only a change clears the cached host and parent url.
        if (!ObjectsCompat.equals(parsedUrl, this.parsedUrl)) {
            this.parsedUrl = parsedUrl;
            host = null;
            parentUrl = null;
        }
    }

    @Override
    public String getHost() {
        if (!TextUtils.isEmpty(altUrl)) {
            if (host == null) {
                host = toParentDirectory(altUrl);
            }
            return host;
        } else if (!TextUtils.isEmpty(parsedUrl)) {
            if (host == null) {
                host = extractHost(parsedUrl);
            }
            return host;
        }
        return super.getHost();
    }

    @Override
    public String getKey() {
        // Same source id and index as the base key but flagged true, so the two kinds produce
        // different keys.
        return DownloadManager2.buildKey(info.getSourceId(), info.getIndex(), true);
    }

    /**
     * THE url must like : http://xxx/ , end with '/'
     *
     * @return the parent url
     */
    @Override
    public String getParentUrl() {
        if (!TextUtils.isEmpty(altUrl)) {
            if (parentUrl == null) {
                parentUrl = toParentDirectory(altUrl);
            }
            return parentUrl;
        } else if (!TextUtils.isEmpty(parsedUrl)) {
            if (parentUrl == null) {
                parentUrl = toParentDirectory(parsedUrl);
            }
            return parentUrl;
        }
        return super.getParentUrl();
    }

    @Override
    public String getPlayUrl() {
        return parsedUrl;
    }

    @Override
    protected void createInfo(int sourceId, String videoId, String title, String cover, int index, Object... extras) {
        // extras must hold an Integer first; readExtras always supplies one on the Parcel path.
        int parseSource = (int) extras[0];
        info = new ParseDownloadInfo(sourceId, videoId, title, cover, index, parseSource);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, where readExtras expects it.
        dest.writeInt(getInfo().parseSource);
    }

    public static class ParseDownloadInfo extends DownloadInfo {
        private final int parseSource;

        protected ParseDownloadInfo(int sourceId, String videoId, String title, String cover, int index, int parseSource) {
            super(sourceId, videoId, title, cover, index);
            this.parseSource = parseSource;
        }

        public int getParseSource() {
            return parseSource;
        }
    }

    public static final Parcelable.Creator<ParseVideoDownloadUri> CREATOR = new Parcelable.Creator<ParseVideoDownloadUri>() {
        @Override
        public ParseVideoDownloadUri createFromParcel(Parcel source) {
            return new ParseVideoDownloadUri(source);
        }

        @Override
        public ParseVideoDownloadUri[] newArray(int size) {
            return new ParseVideoDownloadUri[size];
        }
    };
}
