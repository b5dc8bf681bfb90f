/*
 * Holds a member's score and three counts, and only the score has a getter.
 */
package com.lanlatra.video.modules.common.bean;

public class MemberPageBean {
    private int score;  // 当前会员剩余积分
    private int fansCount;  //粉丝数量
    private int focusCount; //关注数量
    private int likeCount;  //获赞数量


    public int getScore() {
        return score;
    }
}
