/*
 * Read-only fan, follow and like counts for a member page.
 */
package com.lanlatra.video.modules.user.bean;

public class MemberPageBean {
    private int fansCount;
    private int focusCount;
    private int likeCount;

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
