/*
 * Holds a follow state as an int code, exposed as a boolean.
 */
package com.lanlatra.bean2;

public class VideoWatchInfo {

    /**
     * 1. 是关注
     * 2. 取关
     */
    private int followStatus;

    public boolean isFollowing() {
        // Only code 1 reads as following; 2 and the unset default 0 give false.
        return followStatus == 1;
    }

    public void setFollowing(boolean following) {
        followStatus = following ? 1 : 2;
    }

}
