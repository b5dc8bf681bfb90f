/*
 * Plain data holder for an uploader's id, name, picture, timestamps, level, email and fan count.
 * It has no accessors.
 */
package com.lanlatra.video.modules.player.bean;

public class AuthorInfo {

    private int upman_id;
    private String upman_name;
    private String upman_pic;
    private String upman_addtime;
    private String upman_updatetime;
    private int upman_level;
    private String upman_email;
    private int upman_fans;

}
