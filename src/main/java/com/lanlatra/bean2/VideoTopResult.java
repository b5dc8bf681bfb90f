/*
 * Holds a like state and a like total for a video; the state is an int code that the boolean
 * accessors translate to and from.
 */
package com.lanlatra.bean2;

public class VideoTopResult {

    /**
     * 1. 是赞
     * 2. 倒赞
     */
    private int isLike;

    /**
     * 赞总数
     */
    private int like;

    /**
     * Returns the stored total unchanged; setLiked does not touch it.
     */
    public int getLike() {
        return like;
    }

    public boolean isLiked() {
        // Only code 1 counts as liked, so code 2 and the int default 0 both read as false.
        return isLike == 1;
    }

    public void setLiked(boolean like) {
        isLike = like ? 1 : 2;
    }

    public void setLike(int like) {
        this.like = like;
    }

}
