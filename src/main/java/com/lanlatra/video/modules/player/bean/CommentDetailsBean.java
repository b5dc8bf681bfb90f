/*
 * Detail fields of a second-level comment: reply id, content, time and a nullable Float rating.
 */
package com.lanlatra.video.modules.player.bean;

/**
 * 二级评论详细
 */

public class CommentDetailsBean {

    private String comment_rid;
    private String comment_content;
    private long comment_time;
    private Float comment_on_stars;


}
