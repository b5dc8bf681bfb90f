package com.lanlatra.video.modules.room.bean;

public class PlayerStatusBean {

    private String memberId;  //成员id

    private Long position;  //当前时间

    private int playerType; //播放状态 ： 1 播放 2 暂停

    private int pos; //播放位置，1：房主播放器，2：房客播放器
}
