/*
 * Holds a video chat room's values: room and member ids, app id, room name, video and episode, a
 * token, a code, share text, a maximum number and a seek play time, with no accessors declared.
 */
package com.lanlatra.video.modules.common.bean;

public class VideoChatRoomBean {

    private int id;
    private String roomId;
    private int memberId;
    private int appId;
    private String roomName;
    private int vodId;
    private int episodeNo;
    private String token;
    private String code;
    private String shareText;
    private int maxNumber;
    private int seekPlayTime;

}
