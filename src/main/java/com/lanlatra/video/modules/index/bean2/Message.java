/*
 * Represents one message item parsed from JSON that can also pass between Android components as a
 * Parcelable. Read state combines the server's isRead number with a local isUnRead flag, and a
 * local isDelete flag sits beside the deletedAt string; both flags change only through setters.
 * writeToParcel and the Parcel constructor copy every field in the same order.
 */
package com.lanlatra.video.modules.index.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class Message implements Parcelable {

    private String content;
    private int id;
    private String title;
    private int type;
    private int isRead;
    /**
     * Gson builds instances through the no-argument constructor, so these start as true and false
     * unless the JSON carries keys of the same names.
     */
    private boolean isUnRead = true, isDelete = false;
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    private String deletedAt;

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public int getType() {
        return type;
    }

    /**
     * Unread only while the local flag is true and isRead is 0: isRead 1 reads as read even with
     * the flag set, and setUnRead(false) marks the message read whatever isRead holds.
     */
    public boolean isUnRead() {
        return isUnRead && isRead == 0;
    }


    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }

    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.isRead);
        // Each boolean is written as one byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.isUnRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createdAt);
        dest.writeString(this.deletedAt);
    }

    /**
     * Must read in exactly the order writeToParcel writes, including the two flag bytes between
     * isRead and createdAt.
     */
    protected Message(Parcel in) {
        this.content = in.readString();
        this.id = in.readInt();
        this.title = in.readString();
        this.type = in.readInt();
        this.isRead = in.readInt();
        this.isUnRead = in.readByte() != 0;
        this.isDelete = in.readByte() != 0;
        this.createdAt = in.readLong();
        this.deletedAt = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
