/*
 * A video download whose address may list several candidate urls, stored as a JSON array whose
 * last element is the selected index. parseUrls splits that string into urls and index.
 * switchToNext and reset move the selection and rewrite url so the choice survives parceling, and
 * resolveUrl serves either the raw url or a proxy url built once per index. Equality, the cache
 * location and the file name depend on the source id and the first url, so switching keeps the
 * same cache directory. The key comes from the source id and the DownloadInfo index.
 */
package com.lanlatra.video.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.util.ObjectsCompat;

import com.lanlatra.basic.util.GsonProvider;
import com.lanlatra.basic.util.HashUtils;
import com.lanlatra.basic.util.StorageUtil;
import com.lanlatra.repository.config.ConfigBean;
import com.lanlatra.video.download.server.M3U8HttpProxyServer;

import app.proxy2.ProxyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc: 静态的视频下载
 */
public class NormalVideoDownloadUri extends DownloadUri implements Parcelable {
    /**
     * 下载信息
     */
    protected DownloadInfo info;

    /**
     * 支持多个地址, 可切换到下一个
     */
    private transient String[] urls;
    /**
     * Proxy form of each entry in urls, parallel to it by index and filled on demand by
     * resolveUrl.
     */
    private transient String[] proxyUrls;

    /**
     * Selected position in urls. It is set by parseUrls while the superclass constructor runs,
     * which is why these transient fields carry no initializers.
     */
    private transient int index;

    /**
     * super(src) runs parseUrls first, so urls and index exist before createInfo; info is still
     * null during parsing.
     */
    public NormalVideoDownloadUri(String src, int sourceId, String videoId, String title, String cover, int index, Object... extras) {
        super(src);
        createInfo(sourceId, videoId, title, cover, index, extras);
    }

    /**
     * 是否用m3u8server播放
     *
     * @param originUrl       地址
     * @param realUrl         实际地址
     * @param m3U8HttpServer  是否用m3u8server
     * @param directPlayCrypt 是否直接播放原始加密地址
     * @return 代理后的URL
     */
    public static String resolveProxyUrl(String originUrl, String realUrl, boolean m3U8HttpServer, boolean directPlayCrypt) {
        String newUrl;
        // With m3U8HttpServer set, the local M3U8 proxy is used with its flag true and the result
        // is returned without logging. Otherwise the remote config switch picks the route: 3 goes
        // through ProxyManager, taking the proxy url when directPlayCrypt is set and the local url
        // otherwise, and a value other than 1 or 3 uses the M3U8 proxy with its flag false. The
        // url chosen on this path is logged.
        if (m3U8HttpServer) {
            return M3U8HttpProxyServer.getInstance().toProxyUrl(originUrl, realUrl, true);
        } else {
            int p2pNewSwitchAndroid = ConfigBean.getInstance().getP2pNewSwitchAndroid();
            if (p2pNewSwitchAndroid == 1) {
                if (TextUtils.isEmpty("O_X3kNGng")) {
                    newUrl = originUrl;
                } else {
                    newUrl = M3U8HttpProxyServer.getInstance().toProxyUrl(originUrl, realUrl, false);
                }
            } else if (p2pNewSwitchAndroid == 3) {
                if (directPlayCrypt) {
                    newUrl = ProxyManager.getInstance().getProxyUrl(originUrl);
                } else {
                    newUrl = ProxyManager.getInstance().getLocalUrl(originUrl);
                }
            } else {
                newUrl = M3U8HttpProxyServer.getInstance().toProxyUrl(originUrl, realUrl, false);
            }
        }
        Log.i("P2P", "url:" + newUrl);
        return newUrl;
    }

    @Override
    public String getType() {
        // Decided by the first url, so ".../index.m3u8" gives "m3u8", while a query string after
        // the extension gives "default".
        if (getSourceUrl().endsWith(".m3u8")) {
            return "m3u8";
        }
        return "default";
    }

    @Override
    public String getFileName() {
        // m3u8 files are named after the key rather than after a url hash.
        if ("m3u8".equals(getType())) {
            return getKey() + ".m3u8";
        }
        return super.getFileName();
    }

    @Override
    public File getCacheFile() {
        // The cache directory is videoDownload/<sourceId>/<hash of first url>; it depends on the
        // first url only, so switching urls reuses it.
        return new File(StorageUtil.getDir("videoDownload"),
                info.sourceId + File.separator + HashUtils.digest(getSourceUrl()));
    }

    @Override
    public void delete() {
        File cacheFile = getCacheFile();
        // The cache path may be a plain file or a directory; a directory is removed through
        // StorageUtil.deleteDir.
        if (cacheFile.isFile()) {
            cacheFile.delete();
        } else {
            StorageUtil.deleteDir(cacheFile.getAbsolutePath());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NormalVideoDownloadUri videoDownloadUri = (NormalVideoDownloadUri) o;
        // Compares the source id and the first url, as hashCode does, so the selected index does
        // not affect equality.
        return info.sourceId == videoDownloadUri.info.sourceId
                && ObjectsCompat.equals(getSourceUrl(), videoDownloadUri.getSourceUrl());
    }

    @Override
    public String getKey() {
        // Built from the source id and the info index rather than the url, with false marking this
        // kind; ParseVideoDownloadUri passes true.
        return DownloadManager2.buildKey(info.sourceId, getInfo().getIndex(), false);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(info.sourceId, getSourceUrl());
    }

    @Override
    public File getFile() {
        File cacheFile = getCacheFile();
        return new File(cacheFile, getFileName());
    }

    @Override
    protected String getSourceUrl() {
        // Always index 0 and never proxied, so keys, file names and equality stay stable across
        // switchToNext.
        return resolveUrl(0, true);
    }

    @Override
    public String getPlayUrl() {
        // Returns the currently selected url in its proxied form.
        return resolveUrl(index, false);
    }

    @Override
    public void reset() {
        // Returns to the first url and rewrites url to record index 0.
        selectUrl(0);
    }

    @Override
    public String parseUrls(String url) {
        // Only a string shaped like a JSON array is parsed; anything else becomes a single url.
        // ["u1","u2","1"] gives urls [u1, u2] and index 1; in ["u1","u2"] the last element is not
        // a number, so index becomes 0 and both entries stay; ["u1"] keeps its one entry.
        if (url != null && url.length() > 2
                && url.charAt(0) == '[' && url.charAt(url.length() - 1) == ']') {
            try {
                String[] urls = GsonProvider.getGson().fromJson(url, String[].class);
                if (urls.length > 1) {
                    String indexStr = urls[urls.length - 1];
                    try {
                        index = Integer.parseInt(indexStr);
                        this.urls = Arrays.copyOf(urls, urls.length - 1);
                    } catch (Throwable e) {
                        index = 0;
                        this.urls = urls;
                    }
                } else {
                    this.urls = urls;
                }
            } catch (Throwable e) {
                urls = new String[]{url};
            }
        } else {
            this.urls = new String[]{url};
        }
        // The string is returned unchanged, and the constructor stores it as url.
        return url;
    }

    /**
     * 切换到下一个
     *
     * @return true if select new url
     */
    @Override
    public boolean switchToNext() {
        // Returns false and keeps the current selection when already at the last url.
        return selectUrl(index + 1);
    }

    protected void createInfo(int sourceId, String videoId, String title, String cover, int index, Object... extras) {
        info = new DownloadInfo(sourceId, videoId, title, cover, index);
    }

    /**
     * Returns the raw selected url, or null when there is no list or the index is past its end.
     */
    public String getCurrentUrl() {
        int i = this.index;
        if (urls != null && urls.length > i) {
            return urls[i];
        }
        return null;
    }

    /**
     * @param index 选择index下的url
     * @return 选择成功
     */
    private boolean selectUrl(int index) {
        // An index past the end leaves all state unchanged.
        if (urls == null || urls.length <= index) {
            return false;
        }
        this.index = index;
        // Clearing the alternate address also drops the cached host and parent url, so both are
        // recomputed from the new selection.
        setAltUrl(null);
        List<String> cacheUrls = new ArrayList<>(Arrays.asList(urls));
        cacheUrls.add(String.valueOf(this.index));
        // url becomes the list plus the chosen index as a JSON array; urls [a, b] with index 1
        // give ["a","b","1"], which parseUrls reads back to the same selection after parceling.
        url = GsonProvider.getGson().toJson(cacheUrls);
        return true;
    }

    /**
     * @param index    url下标
     * @param original true 返回原始地址, false 返回代理后的地址(带缓存)
     */
    private String resolveUrl(int index, boolean original) {
        // Falls back to the base url when there is no list entry at the index.
        if (urls != null && urls.length > index) {
            if (original) {
                return urls[index];
            }
            if (proxyUrls == null) {
                proxyUrls = new String[urls.length];
            }
            if (proxyUrls[index] == null) {
                // Built once per index and cached, with directPlayCrypt true, unlike toPlayUrl.
                proxyUrls[index] = resolveProxyUrl(urls[index], null, false, true);
            }
            return proxyUrls[index];
        }
        if (original) {
            return super.getSourceUrl();
        }
        return super.getPlayUrl();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The field order must match the Parcel constructor; cover and index travel together as
        // one JSON tag.
        dest.writeInt(info.sourceId);
        dest.writeString(info.videoId);
        dest.writeString(info.title);
        VideoJsonTag videoJsonTag = new VideoJsonTag();
        videoJsonTag.cover = info.cover;
        videoJsonTag.index = info.index;
        dest.writeString(GsonProvider.getGson().toJson(videoJsonTag));
    }

    @Override
    public DownloadInfo getInfo() {
        return info;
    }

    protected NormalVideoDownloadUri(Parcel in) {
        super(in);
        int sourceId = in.readInt();
        String videoId = in.readString();
        String title = in.readString();
        String tagJson = in.readString();
        // A tag shaped like a JSON object is parsed for cover and index; anything else is taken as
        // the cover with index -1. readExtras is called after the tag so subclass data is read
        // from where writeToParcel appended it.
        if (tagJson != null && tagJson.length() > 2
                && tagJson.charAt(0) == '{' && tagJson.charAt(tagJson.length() - 1) == '}') {
            try {
                VideoJsonTag tag = GsonProvider.getGson().fromJson(tagJson, VideoJsonTag.class);
                if (tag != null) {
                    createInfo(sourceId, videoId, title, tag.cover, tag.index, readExtras(in));
                } else {
                    createInfo(sourceId, videoId, title, null, -1, readExtras(in));
                }
            } catch (Throwable e) {
                createInfo(sourceId, videoId, title, null, -1, readExtras(in));
            }
        } else {
            // 非 JSON 时直接作为封面
            createInfo(sourceId, videoId, title, tagJson, -1, readExtras(in));
        }
    }

    /**
     * The base form has no extras; subclasses override this to read the values they append in
     * writeToParcel.
     */
    protected Object[] readExtras(Parcel in) {
        return new Object[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable finds the CREATOR of the concrete class, so ParseVideoDownloadUri declares
     * its own.
     */
    public static final Parcelable.Creator<NormalVideoDownloadUri> CREATOR = new Parcelable.Creator<NormalVideoDownloadUri>() {
        @Override
        public NormalVideoDownloadUri createFromParcel(Parcel source) {
            return new NormalVideoDownloadUri(source);
        }

        @Override
        public NormalVideoDownloadUri[] newArray(int size) {
            return new NormalVideoDownloadUri[size];
        }
    };

    /**
     * Extends VideoJsonTag so cover and index share the JSON shape written to the Parcel; the id
     * fields are final and set only here.
     */
    public static class DownloadInfo extends VideoJsonTag {
        private final int sourceId;
        private final String videoId;
        private final String title;

        protected DownloadInfo(int sourceId, String videoId, String title, String cover, int index) {
            this.sourceId = sourceId;
            this.videoId = videoId;
            this.title = title;
            this.cover = cover;
            this.index = index;
        }

        public int getSourceId() {
            return sourceId;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoName() {
            return videoId;
        }

        public String getVideoId() {
            return videoId;
        }
    }

    public static String toPlayUrl(String key) {
        // No m3u8 server and directPlayCrypt off, so under config switch 3 this returns
        // ProxyManager's local url.
        return resolveProxyUrl(key, null, false, false);
    }

    @Keep
    public static class VideoJsonTag {
        protected String cover;

        protected int index;

        public String getCover() {
            return cover;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
