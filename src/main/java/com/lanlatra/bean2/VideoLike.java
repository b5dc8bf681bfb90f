/*
 * Holds a liked video's record id and video id, plus playback position fields.
 */
package com.lanlatra.bean2;

/**
 * 喜欢的电影
 */
public class VideoLike {

    private int id;
    private int vodId;

    private long duration;
    private int playLine;
    private int serial;


    public int getId() {
        return id;
    }


    public int getVodId() {
        return vodId;
    }


}
