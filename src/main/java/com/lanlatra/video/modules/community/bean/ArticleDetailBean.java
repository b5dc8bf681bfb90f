/*
 * Gson target for an article together with a summary of its author. The JSON key name fills title.
 */
package com.lanlatra.video.modules.community.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleDetailBean {

    private int id;
    @SerializedName("name")
    private String title;
    //作者
    private int upmanId;
    private String upmanName;
    private String upmanBlurb;
    private String content;
    /**
     * upmanFans is a String here, while the creator beans hold fans as an int.
     */
    private String upmanFans;
    private String upmanAvatar;
    private int upmanLevel;
    /**
     * id, upmanId, upmanBlurb, upmanAvatar and score are populated by Gson but have no getters in
     * this class.
     */
    private int score;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUpmanFans() {
        return upmanFans;
    }

    public int getUpmanLevel() {
        return upmanLevel;
    }

    public String getUpmanName() {
        return upmanName;
    }
}
