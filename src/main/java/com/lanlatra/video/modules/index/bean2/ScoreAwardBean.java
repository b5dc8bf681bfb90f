/*
 * A read-only nickname and score pair. Nothing in the class assigns either field.
 */
package com.lanlatra.video.modules.index.bean2;

/**
 * 邀请好友获得积分的记录
 */
public class ScoreAwardBean {

    private String nickname;
    private int score;

    public String getNickname() {
        return nickname;
    }

    public int getScore() {
        return score;
    }
}
