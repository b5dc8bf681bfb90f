package com.lanlatra.video.modules.index.bean2;

public class MessageSettingBean {
    private int disturbLike;
    private int disturbFans;
    private int disturbFollow;
    private int disturbCommen;
    private int disturbBulletChat;
}
