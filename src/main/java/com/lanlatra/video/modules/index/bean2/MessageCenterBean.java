package com.lanlatra.video.modules.index.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

public class MessageCenterBean {
    private String avatar;
    private String nickname;
    private int memberId;
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String handleContent;
    @JsonAdapter(CommentContentGsonTypeAdapter.class)
    private String commentContent;
    private int commentId;
    private int handleType;
    private int appId;
    private int fromMemberId;

    private String vodPic;
    private String extra;
    private int isRead;
    private int replyId;
    private int id;
    private int isFocus;

}
