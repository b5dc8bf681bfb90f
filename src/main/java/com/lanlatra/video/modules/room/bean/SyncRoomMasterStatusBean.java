package com.lanlatra.video.modules.room.bean;

/**
 * 同步房主播放信息bean
 */
public class SyncRoomMasterStatusBean {

    private int memberId;

    //   1 开始播放  2 暂停 3 切换背景 4 切换弹幕 5 调整进度 6 播放中 7 调整倍数 8 选集 9 离开房间 10 退出房间 11 房主信息 12 重新开始
    private int type ;

    public int getType() {
        return type;
    }
}
