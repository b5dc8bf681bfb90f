/*
 * A room member entry with id, avatar and nickname.
 */
package com.lanlatra.video.modules.room.bean;

/**
 * 房间成员
 */
public class VideoChatMember {

    private int id;

    private String avatar;

    private String nickName;
}
