/*
 * Holds a download count with an optional name and a lock flag that callers can set.
 */
package com.lanlatra.video.modules.common.bean;

import android.text.TextUtils;

public class DownloadCount {


    private int count;
    private String name;
    private boolean isLock;

    public int getCount() {
        return count;
    }

    /**
     * Falls back to the count followed by 个 when name is null or empty, so a count of 3 with no
     * name shows 3个.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(name)){
            return count + "个";
        }
        return name;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Reads the same isLock field that isLock() returns.
     */
    public boolean getLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }
}
