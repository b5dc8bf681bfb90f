/*
 * Holds per-category notification disturb settings and a moreSwitch value as ints. Each getter
 * returns one field: getTopMode repeats disturbLike, getMoreMode repeats disturbFollow, and the
 * other Mode getters repeat the same fields as their plain counterparts.
 */
package com.lanlatra.video.modules.user.bean;

public class MessageSettingBean {
    private int disturbLike;
    private int disturbFans;
    private int disturbFollow;
    private int disturbCommen;
    private int disturbBulletChat;
    private int moreSwitch;

    public int getLike() {
        return disturbLike;
    }

    public int getComment() {
        return disturbCommen;
    }

    public int getFollow() {
        return disturbFollow;
    }

    public int getFans() {
        return disturbFans;
    }

    public int getDanmu() {
        return disturbBulletChat;
    }

    public int getMoreSwitch() {
        return moreSwitch;
    }
    public int getTopMode() {
        return disturbLike;
    }

    public int getCommentMode() {
        return disturbCommen;
    }

    public int getMoreMode() {
        return disturbFollow;
    }

    public int getFansMode() {
        return disturbFans;
    }

    public int getDanmuMode() {
        return disturbBulletChat;
    }
}
