/*
 * A chat room invitation holding room and member ids, a code, a room name, episode, vod and seek
 * values, share text and a token. It has no accessors and moves between components as a
 * Parcelable, with all twelve fields written and read in one fixed order.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteVideoChatRoomBean implements Parcelable {

  private int appId;
  private String code;
  private int episodeNo;
  private int id;
  private int maxNumber;
  private int memberId;
  private String roomId;
  private String roomName;
  private int seekPlayTime;
  private String shareText;
  private String token;
  private int vodId;

  public InviteVideoChatRoomBean() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.appId);
    dest.writeString(this.code);
    dest.writeInt(this.episodeNo);
    dest.writeInt(this.id);
    dest.writeInt(this.maxNumber);
    dest.writeInt(this.memberId);
    dest.writeString(this.roomId);
    dest.writeString(this.roomName);
    dest.writeInt(this.seekPlayTime);
    dest.writeString(this.shareText);
    dest.writeString(this.token);
    dest.writeInt(this.vodId);
  }

  /**
   * Reads the twelve values in writeToParcel's order. The int and string reads must line up one
   * for one: Parcel keeps no names, so one extra or missing read shifts every later field.
   */
  protected InviteVideoChatRoomBean(Parcel in) {
    this.appId = in.readInt();
    this.code = in.readString();
    this.episodeNo = in.readInt();
    this.id = in.readInt();
    this.maxNumber = in.readInt();
    this.memberId = in.readInt();
    this.roomId = in.readString();
    this.roomName = in.readString();
    this.seekPlayTime = in.readInt();
    this.shareText = in.readString();
    this.token = in.readString();
    this.vodId = in.readInt();
  }

  /**
   * Android finds this CREATOR by name to rebuild the invitation from a Parcel.
   */
  public static final Parcelable.Creator<InviteVideoChatRoomBean> CREATOR = new Parcelable.Creator<InviteVideoChatRoomBean>() {
    @Override
    public InviteVideoChatRoomBean createFromParcel(Parcel source) {
      return new InviteVideoChatRoomBean(source);
    }

    @Override
    public InviteVideoChatRoomBean[] newArray(int size) {
      return new InviteVideoChatRoomBean[size];
    }
  };
}
