/*
 * A comment written by the user, together with the video it belongs to. Parcelling uses Comment's
 * methods and CREATOR, so the video fields are not written and unparcelling gives a plain Comment.
 */
package com.lanlatra.video.modules.player.bean2;

public class UserComment extends Comment {
    //状态
    private int commentStatus;

    private int videoId;
    private String videoName;
    private String picture;
    private int videoStatus;
    private String videoActor;
    private String videoDeletedAt;

    public String getPicture() {
        return picture;
    }

    public String getVideoActor() {
        return videoActor;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }
}
