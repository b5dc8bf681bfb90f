/*
 * Holds one page of second-level comments: a total plus a list of entries with ids, author,
 * content, time, rating and like fields.
 */
package com.lanlatra.video.modules.player.bean;

import java.util.List;

/**
 * 二级评论
 */

public class CommentBean {

    private int total;
    private List<ListBean> list;

    /**
     * comment_on_stars is a boxed Float, so it can hold null, unlike the primitive time and like
     * fields.
     */
    public static class ListBean {

        private String comment_id;
        private String user_id;
        private String avatar;
        private String comment_mid;
        private String comment_name;
        private String comment_rid;
        private String comment_content;
        private long comment_time;
        private String comment_status;
        private Float comment_on_stars;
        private int comment_up;
        private int like;
        private int has_like;

    }
}
