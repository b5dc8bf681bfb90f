/*
 * Holds a member's profile as named JSON fields: identity and contact details, area, level and
 * experience, medal details, display extras such as the pendant image, and four show flags. It
 * declares no methods or constructors, so its private fields can be filled or read only by
 * reflection, for example by a field-based JSON binder such as Gson.
 */
package com.lanlatra.video.modules.index.bean2;

public class MemberInfoBean {
    private int id;
    private String username;
    private String avatar;
    private String pageAvatar;
    private String nickname;
    private String mobile;
    private String email;
    private int areaId;
    private String personalSign;
    private String areaName;
    private int score;
    private String token;
    private int level;
    private int medalId;
    private int gender;
    private int allExp;
    private int dayExp;
    private String birthday;
    private String constellation;
    private String skinTypes;

    private String medalName;
    private int medalLevel;
    private String medalPic;
    private int medalNum;

    private String grow;
    private String pendantImage;
    private String location;
    private String age;

    private int showMemberFilm;
    private int showCollectVideo;
    private int showFollowVideo;
    private int showInteraction;

}
