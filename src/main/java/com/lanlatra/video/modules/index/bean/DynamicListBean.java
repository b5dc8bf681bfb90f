/*
 * Holds one feed page. Each ListBean carries article, poster and video ids, display texts and
 * images, a score and like data. Only likeCount and likeStatus have setters, so a like toggle can
 * be written into the item in place while the other fields stay as they were filled. getId,
 * getUserId and getIsLike return articleId, ummanId and likeStatus under other names.
 */
package com.lanlatra.video.modules.index.bean;

import java.util.List;

/**
 * 动态列表
 */
public class DynamicListBean {

    /**
     * No setter or constructor assigns this field, so getList returns null unless it was filled
     * from outside the class. Callers need a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The class is static nested, so items do not depend on an enclosing page instance.
     */
    public static class ListBean {
        private int articleId;
        private int ummanId;
        private int videoId;
        private String headImage;
        private String nickname;
        private long createdAt;
        private String title;
        private String momentsImage;
        private String picUrl;
        private String advTitle;
        private String info;
        private int score;
        private int likeCount;
        /** 1 已赞，2 未赞 */
        private int likeStatus;

        /** 动态即文章，其 id 为 articleId */
        public int getId() {
            return articleId;
        }

        /** 发布者即 UP 主 */
        public int getUserId() {
            return ummanId;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getUmmanId() {
            return ummanId;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getTitle() {
            return title;
        }

        public String getMomentsImage() {
            return momentsImage;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAdvTitle() {
            return advTitle;
        }

        public String getInfo() {
            return info;
        }

        public int getScore() {
            return score;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        /**
         * The raw code is stored with no check that it is 1 or 2, and getIsLike returns the same
         * value.
         */
        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        /** 点赞状态，同 likeStatus */
        public int getIsLike() {
            return likeStatus;
        }
    }
}
