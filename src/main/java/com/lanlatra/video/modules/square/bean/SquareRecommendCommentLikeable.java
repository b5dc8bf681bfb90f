/*
 * Shared like-count and like-state accessors for comments and replies.
 */
package com.lanlatra.video.modules.square.bean;

public interface SquareRecommendCommentLikeable {

    void setLike(int like);

    void setIsLike(int like);

    int getLike();

    int getIsLike();
}
