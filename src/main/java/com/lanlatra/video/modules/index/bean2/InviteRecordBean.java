/*
 * One invitation record read from JSON: a nickname, a picture URL, a score and a creation time
 * that TimeTypeAdapter converts into a long; id is bound but has no getter.
 */
package com.lanlatra.video.modules.index.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class InviteRecordBean {

    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    private String nickname;
    private String pictureUrl;
    private int score;
    private int id;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getScore() {
        return score;
    }
}
