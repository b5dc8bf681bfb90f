/*
 * Minimal reply fields inherited by CommentReply and also used as its parent reference. Content is
 * parsed by CommentContentGsonTypeAdapter, and every field is read-only.
 */
package com.lanlatra.video.modules.player.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class SimpleCommentReply {

    private int commentId;
    private int status;
    @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
    private String content;
    private String nickname;
    private int memberId;
    /**
     * A replyId of 0 makes CommentReply.getParent treat this object as no parent.
     */
    private int replyId;

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public int getMemberId() {
        return memberId;
    }
}
