/*
 * One chat line in a room. The int type field classifies the line using the MSG_TYP constants
 * declared below.
 */
package com.lanlatra.video.modules.room.bean;

public class VideoChatMessage {

    /**
     * id
     */
    private int id;
    /**
     * 昵称
     */
    private String nickName;

    /**
     * 消息类型
     */
    private int type;

    /**
     * 消息内容
     */
    private String content;

    //默认文本
    public static final int MSG_TYP_DEFAUT_TEXT = 0;
    //提示内容
    public static final int MSG_TYP_INVITE_TEXT = 1;
    //邀请人发送的
    public static final int MSG_TYP_INVITE_SEND_TEXT = 2;
    //房间成员发送的
    public static final int MSG_TYP_ROOM_MEMBER_SEND_TEXT = 3;


    /**
     * Returns the raw type code. Callers compare it with the MSG_TYP constants, for example 3 for
     * a member's message.
     */
    public int getType() {
        return type;
    }
}
