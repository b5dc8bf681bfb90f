/*
 * Holds a single room identifier returned on its own.
 */
package com.lanlatra.video.modules.room.bean;

public class RoomId {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
