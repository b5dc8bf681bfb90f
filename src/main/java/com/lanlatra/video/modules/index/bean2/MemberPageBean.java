/*
 * Member page counters for fans, focus and score, each with a getter; likeCount is bound from JSON
 * but has no getter.
 */
package com.lanlatra.video.modules.index.bean2;

public class MemberPageBean {
    private int fansCount;
    private int focusCount;
    private int likeCount;
    private int score;


    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getScore() {
        return score;
    }
}
