package com.lanlatra.video.modules.room.bean;

/**
 * @description 房间列表数据bean
 */
public class PlayerRoomHallBean {
    private int vodId;//影片ID
    private String vodName; //影片名称
    private String vodPic;  //影片海报图
    private String roomId;    //房间号
    private String hostAvatar; //房主头像
    private String hostNickName;//房主昵称
    private int peopleCount;   //房间人数
    private String privateCode; //房间密码
    private int privateStatus;  //房间是否加密
}
