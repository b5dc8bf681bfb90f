/*
 * A read-only record for one personal-page entry. It holds who it concerns (id, avatar, nickname),
 * a video picture, the action text, a comment and a last-update time as a long. It declares only
 * getters, so its values must be filled from outside its methods.
 */
package com.lanlatra.video.modules.user.bean;

public class PersonalPageTopBean {
    private int id;
    private String avatar;
    private String nickname;
    private String videoPic;
    private String handleContent;
    private String comment;
    private long lastUpdateTime;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getHandleContent() {
        return handleContent;
    }

    public String getComment() {
        return comment;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
