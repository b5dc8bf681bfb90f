/*
 * A page of article comments: BasePageBean supplies the paging wrapper, and ListBean is the
 * element type Gson fills for each comment. JSON keys are mapped onto differently named fields
 * through SerializedName. Only the like count and the like flag have setters, so these are the
 * values a caller can change on a row.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.gson.TimeTypeAdapter;

/**
 * 帖子评论列表
 */
public class ArticleCommentListBean extends BasePageBean<ArticleCommentListBean.ListBean> {

    /**
     * One comment row. memberId maps to user_id, and updatedAt is converted to a long by
     * TimeTypeAdapter. rank maps to the float star, like to up, and isLike to has_like.
     */
    public static class ListBean {

        private int id;
        @SerializedName("memberId")
        private int user_id;
        private String nickname;
        private String avatar;
        @SerializedName("updatedAt")
        @JsonAdapter(TimeTypeAdapter.class)
        private long add_time;
        private String content;
        @SerializedName("rank")
        private float star;
        @SerializedName("like")
        private int up;
        /**
         * has_like keeps the raw int from isLike, and no boolean conversion happens here.
         */
        @SerializedName("isLike")
        private int has_like;

        public long getAddTime() {
            return add_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getHasLike() {
            return has_like;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public float getStar() {
            return star;
        }

        public int getUp() {
            return up;
        }

        public int getUserId() {
            return user_id;
        }

        public void setHasLike(int has_like) {
            this.has_like = has_like;
        }

        public void setUp(int up) {
            this.up = up;
        }
    }
}
