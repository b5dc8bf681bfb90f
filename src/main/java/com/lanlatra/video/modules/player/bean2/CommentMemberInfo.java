/*
 * Profile of a commenting member. Only avatar and nickname have getters; constellation, location,
 * sign, gender and age are held without accessors.
 */
package com.lanlatra.video.modules.player.bean2;

public class CommentMemberInfo {

    private String avatar;
    private String nickname;
    private String constellation;
    private String location;
    private String personalSign;
    // 性别
    private int gender;
    private String age;


    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
