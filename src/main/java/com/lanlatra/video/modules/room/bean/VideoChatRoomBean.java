/*
 * Data for a video chat room: the room and host ids, the current video, episode and seek position,
 * the invite code, share text and capacity. It implements Parcelable so a room can be passed
 * between screens. writeToParcel and the protected constructor must list the ten fields in the
 * same order and with the same types.
 */
package com.lanlatra.video.modules.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 视频聊天房间数据
 */
public class VideoChatRoomBean implements Parcelable {

    private int id;    //ID
    private String roomId;   //房间ID
    private int memberId;   //房主ID
    private int vodId;  //影片ID
    private int episodeNo; //集数
    private int seekPlayTime;  //影片播放位置
    private String roomName;  //房间名称
    private String code;  //邀请码
    private String shareText;    //分享文字
    private int maxNumber;    //最大人数

    /**
     * CREATOR is the factory Android looks up to turn parcel bytes back into a VideoChatRoomBean
     * via the Parcel constructor.
     */
    public static final Creator<VideoChatRoomBean> CREATOR = new Creator<VideoChatRoomBean>() {
        @Override
        public VideoChatRoomBean createFromParcel(Parcel in) {
            return new VideoChatRoomBean(in);
        }

        @Override
        public VideoChatRoomBean[] newArray(int size) {
            return new VideoChatRoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings alternately in declaration order. Any change must be repeated in the
     * Parcel constructor, or reading would misalign after the first differing field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(roomId);
        dest.writeInt(memberId);
        dest.writeInt(vodId);
        dest.writeInt(episodeNo);
        dest.writeInt(seekPlayTime);
        dest.writeString(roomName);
        dest.writeString(code);
        dest.writeString(shareText);
        dest.writeInt(maxNumber);
    }

    /**
     * The empty constructor lets deserializers create the object before setting fields.
     */
    public VideoChatRoomBean() {
    }


    /**
     * Reads the fields back in the exact sequence writeToParcel used, from id through maxNumber.
     */
    protected VideoChatRoomBean(Parcel in) {
        id = in.readInt();
        roomId = in.readString();
        memberId = in.readInt();
        vodId = in.readInt();
        episodeNo = in.readInt();
        seekPlayTime = in.readInt();
        roomName = in.readString();
        code = in.readString();
        shareText = in.readString();
        maxNumber = in.readInt();
    }

}
