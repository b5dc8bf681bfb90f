/*
 * Gson target for one article comment. The JSON updatedAt is turned into a long by
 * TimeTypeAdapter, and rank is read into the float star.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class ArticleCommentDetailBean {

    /**
     * id is filled by Gson but has no getter here.
     */
    private int id;
    @SerializedName("updatedAt")
    @JsonAdapter(TimeTypeAdapter.class)
    private long add_time;
    private String content;
    @SerializedName("rank")
    private float star;

    public long getAddTime() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public float getStar() {
        return star;
    }

    /**
     * Only content and star can be changed in place.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setStar(float star) {
        this.star = star;
    }
}
