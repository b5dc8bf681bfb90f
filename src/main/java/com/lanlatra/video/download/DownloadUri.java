/*
 * Base for a downloadable address: it holds the source url string and derives from it a file name,
 * a key, a host and a parent directory for resolving relative paths, while subclasses supply the
 * files. Both constructors pass the raw string to parseUrls, which subclasses override to split
 * it, before storing it unchanged in url. Only url is written to a Parcel, so every transient
 * field is rebuilt or recomputed after unparceling. Host and parent url prefer an alternate
 * address when one is set and stay cached until setAltUrl changes it.
 */
package com.lanlatra.video.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.lanlatra.basic.util.HashUtils;

import java.io.File;

public abstract class DownloadUri implements Parcelable {


    /**
     * 格式为：
     * <pre>
     *     http://xxx/xxx/
     *     https://www.xxx.com/xxx/xxx/
     *     /// 最后是 /
     * </pre>
     * @see #setAltUrl(String)
     * @see #getParentUrl()
     */
    protected transient String parentUrl;

    protected transient String altUrl;

    /**
     * @see #setAltUrl(String)
     * @see #getHost()
     */
    protected transient String host;

    /**
     * parseUrls runs inside this superclass constructor, before a subclass's own field
     * initializers, so any subclass field it sets must have no initializer or it would be
     * overwritten afterwards.
     */
    public DownloadUri(String src) {
        parseUrls(src);
        url = src;
    }

    public DownloadUri(Parcel parcel) {
        String src = parcel.readString();
        parseUrls(src);
        this.url = src;
    }

    public abstract String getType();

    /**
     * Caches a hash of the last path segment of the source url, for example the digest of "a.mp4"
     * for ".../v/a.mp4"; a url with no slash is hashed whole.
     */
    public String getFileName() {
        if (fileName == null) {
            fileName = HashUtils.digest(getSourceUrl().substring(getSourceUrl().lastIndexOf("/") + 1));
        }
        return fileName;
    }

    /**
     * @return URI的关键字
     */
    public String getKey() {
        return getSourceUrl();
    }

    /**
     * @return 读取 File
     */
    public abstract File getFile();

    /**
     * @return 缓存文件
     */
    public abstract File getCacheFile();

    public void delete() {

    }

    /**
     * @return 文件Url
     * @see #getFile()
     */
    public String getFileUrl() {
        return "file://" + getFile().getAbsolutePath();
    }

    protected String url;

    private transient String fileName;

    /**
     * @return URI信息
     */
    public abstract Object getInfo();

    /**
     * @return 播放的地址
     */
    public String getPlayUrl() {
        return url;
    }

    protected String getSourceUrl() {
        return url;
    }

    /**
     * THE url must like : http://xxx/ , end with '/'
     *
     * @return the parent url
     */
    public String getParentUrl() {
        // toParentDirectory keeps everything up to and including the last slash. The result is
        // cached, so it reflects whichever address was used first until setAltUrl clears it.
        String url;
        if (!TextUtils.isEmpty(altUrl)) {
            url = altUrl;
        } else {
            url = getPlayUrl();
        }
        if (parentUrl == null) {
            parentUrl = toParentDirectory(url);
        }
        return parentUrl;
    }

    public String getHost() {
        String url;
        if (!TextUtils.isEmpty(altUrl)) {
            url = altUrl;
        } else {
            url = getPlayUrl();
        }
        if (host == null) {
            host = extractHost(url);
        }
        return host;
    }

    /**
     * 设置备用地址, 并清除已计算的 host 和父url
     *
     * @param newParentUrl 新的父url
     */
    public void setAltUrl(String newParentUrl) {
        // Only a real change clears the cached host and parent url; setting the same value again
        // keeps them.
        if (!ObjectsCompat.equals(newParentUrl, altUrl)) {
            altUrl = newParentUrl;
            host = null;
            parentUrl = null;
        }
    }

    public void reset() {

    }

    /**
     * 解析urls, 如 : [url1, url2, index]
     */
    public String parseUrls(String url) {
        return url;
    }

    /**
     * 切换任务
     */
    public boolean switchToNext() {
        // The base form has a single address, so there is nothing to switch to.
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url is written; the Parcel constructor reads it back and passes it through
        // parseUrls again.
        dest.writeString(url);
    }

    public static String extractHost(String url) {
        String host = "";
        String HTTP = "http://";
        String HTTPS = "https://";
        if (url.startsWith(HTTP)) {
            int index = url.substring(HTTP.length()).indexOf('/') + HTTP.length();
            host = url.substring(0, index);
        } else if (url.startsWith(HTTPS)) {
            int index = url.substring(HTTPS.length()).indexOf('/') + HTTPS.length();
            host = url.substring(0, index);
        }
        return host;
    }

    public static String toParentDirectory(String url) {
        final int index = url.lastIndexOf("/");
        return url.substring(0, index + 1);
    }
}
