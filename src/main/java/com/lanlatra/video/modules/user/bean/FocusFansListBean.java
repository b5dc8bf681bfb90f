/*
 * Holds one entry of a follow or fan list: profile fields plus the follow state and fan count.
 */
package com.lanlatra.video.modules.user.bean;

public class FocusFansListBean {
    private String avatar;
    private int fansCount;
    private int fromMemberId;
    private int id;
    private int isFocus;
    private int memberId;
    private String nickname;
    private String personalSign;
    private int toMemberId;

    public String getAvatar() {
        return avatar;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    /**
     * Fan count and follow state are the only setters, so these two can change in place after
     * loading while the other fields stay as read.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
