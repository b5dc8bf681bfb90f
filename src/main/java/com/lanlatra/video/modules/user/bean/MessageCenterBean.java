package com.lanlatra.video.modules.user.bean;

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

    public String a() {
        return avatar;
    }

    public String b() {
        return commentContent;
    }

    public int c() {
        return commentId;
    }

    public long d() {
        return createdAt;
    }

    public String e() {
        return extra;
    }

    public int f() {
        return fromMemberId;
    }

    public String g() {
        return handleContent;
    }

    public int h() {
        return handleType;
    }

    public int i() {
        return id;
    }

    public int j() {
        return isFocus;
    }

    public String k() {
        return nickname;
    }

    public String l() {
        return vodPic;
    }

    public void m(int isFocus) {
        this.isFocus = isFocus;
    }
}
