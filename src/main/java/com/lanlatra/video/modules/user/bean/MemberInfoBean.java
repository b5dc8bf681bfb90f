/*
 * Holds a member's profile as plain private fields with no accessors. The fields cover the session
 * token, identity and contact data, area, level and experience, medal and pendant images, and
 * several show flags stored as ints.
 */
package com.lanlatra.video.modules.user.bean;

public class MemberInfoBean {
    private String token;
    private int id;
    private String username;
    private String avatar;
    private String nickname;
    private String personalSign;
    private int areaId;
    private String areaName;
    private int gender;
    private int level;
    private int score;
    private String mobile;
    private String email;
    private String age;
    private String birthday;
    private String grow;
    private String constellation;
    private int medalNum;
    private String medalName;
    private int showCollectVideo;
    private int showFollowVideo;
    private int showMemberFilm;
    private int showInteraction;
    private String location;
    private int medalId;
    private String pageAvatar;
    private int medalLevel;
    private String medalPic;
    private String pendantImage;
    private String skinTypes;//皮肤 (0,1) 无 或有;
    private int allExp;//累计获得经验
    private int dayExp;//当天获得经验
}
