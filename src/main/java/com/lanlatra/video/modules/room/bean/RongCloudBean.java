package com.lanlatra.video.modules.room.bean;

/**
 * 融云参数bean
 */
public class RongCloudBean {

    /**
     * memberId : xx
     * token : xx
     */

    private String memberId;
    private String token;

}
