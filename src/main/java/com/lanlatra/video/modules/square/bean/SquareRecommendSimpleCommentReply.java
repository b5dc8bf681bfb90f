/*
 * Base reply fields read by Gson, with content passed through the comment content adapter;
 * SquareRecommendCommentReply extends this type and also uses it alone for a reply's parent.
 */
package com.lanlatra.video.modules.square.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class SquareRecommendSimpleCommentReply {
    private int replyId;
    private int memberId;
    private int commentId;
    @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
    private String content;
    private String nickname;
    private int status;

    public String getContent() {
        return content;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMemberId() {
        return memberId;
    }
}
