/*
 * Like-count and like-flag accessors shared by Comment and CommentReply.
 */
package com.lanlatra.video.modules.player.bean2;

public interface CommentLikeable {

    void setLike(int like);

    void setIsLike(int isLike);

    int getLike();

    int getIsLike();
}
