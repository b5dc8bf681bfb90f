/*
 * Profile of the signed-in user, stored in and read from GlobalStore under the User class key. The
 * static helpers read that stored instance. getCurrent may return null, and getInstance
 * substitutes a fresh empty User without storing it. isLogin needs a non-empty token, and getToken
 * returns the token or null. save stores this object and carries over the stored token when this
 * copy lacks one and has the same id.
 */
package com.lanlatra.basic.bean;

import com.lanlatra.basic.global.GlobalStore;

/**
 * 登录用户，登录后保存在 GlobalStore
 */
public class User {

    /**
     * The only field isLogin checks; null and "" both count as signed out.
     */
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
    private String birthday;
    private int medalLevel;
    private String pendantImage;
    private String skinTypes;
    private String constellation;
    private String location;
    private int medalId;
    private String medalName;
    private String pageAvatar;
    private String grow;
    private int medalNum;
    private int showInteraction;
    private int showFollowVideo;
    private int showCollectVideo;
    private int showMemberFilm;

    /**
     * 当前登录用户，未登录为 null
     */
    public static User getCurrent() {
        return GlobalStore.getInstance().get(User.class);
    }

    /**
     * 当前登录用户，未登录时为空用户
     */
    public static User getInstance() {
        User user = getCurrent();
        // The fresh User is not stored, so changes to it stay local unless save is called, and
        // isLogin still reports false.
        return user != null ? user : new User();
    }

    public static boolean isLogin() {
        User user = getCurrent();
        // Example: a stored user whose token is "" counts as not logged in.
        return user != null && user.token != null && !user.token.isEmpty();
    }

    public static String getToken() {
        User user = getCurrent();
        return user != null ? user.token : null;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getPendantImage() {
        return pendantImage;
    }

    /**
     * Its name differs from the getter getPendantImage, but it sets the same field.
     */
    public void setPendant(String pendantImage) {
        this.pendantImage = pendantImage;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getPageAvatar() {
        return pageAvatar;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getLocation() {
        return location;
    }

    public String getSkinTypes() {
        return skinTypes;
    }

    public void setSkinTypes(String skinTypes) {
        this.skinTypes = skinTypes;
    }

    public String getGrow() {
        return grow;
    }

    public int getMedalNum() {
        return medalNum;
    }

    /** 主页“动态”是否公开：1 公开，2 隐藏 */
    public int getShowInteraction() {
        return showInteraction;
    }

    public int getShowFollowVideo() {
        return showFollowVideo;
    }

    public int getShowCollectVideo() {
        return showCollectVideo;
    }

    public int getShowMemberFilm() {
        return showMemberFilm;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 保存为当前登录用户；资料接口不带 token，沿用当前登录的 token
     */
    public void save() {
        User current = getCurrent();
        // Example: a profile for id 42 with no token replaces a stored id-42 user and keeps that
        // user's token; a profile for id 43 is saved without one, and isLogin then returns false.
        if ((token == null || token.isEmpty()) && current != null && current.id == id) {
            token = current.token;
        }
        // Replaces whatever user was stored before.
        GlobalStore.getInstance().put(User.class, this);
    }
}
