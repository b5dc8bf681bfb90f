/*
 * Holds roomId, memberId, hostNickName, canJoin and toast as private fields with no accessors
 * declared.
 */
package com.lanlatra.video.modules.common.bean;

/**
 * 组队邀请
 */
public class InvitationBean {

    private String roomId;
    private int memberId;
    private String hostNickName;
    private int canJoin;
    private String toast;

}
