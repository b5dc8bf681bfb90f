/*
 * Holds one score record: its id, a type string, the integral amount and a creation time.
 */
package com.lanlatra.video.modules.common.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class ScoreDetailBean {
    private int id;
    private String type;
    private int integral;

    /**
     * Gson converts createdAt through TimeTypeAdapter instead of reading it as a plain number.
     */
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public int getIntegral() {
        return integral;
    }

    public String getType() {
        return type;
    }
}
