/*
 * Holds a promoted user's record as parsed from JSON, with createdAt converted to a long by
 * TimeTypeAdapter and the rest kept as raw strings and ints. It has no methods, so its private
 * fields are reachable only by reflection.
 */
package com.lanlatra.video.modules.index.bean2;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

public class PopularizeUser {
    private String nickname;
    @JsonAdapter(TimeTypeAdapter.class)
    private long createdAt;
    private String avatar;
    private int id;
    private int shareCount;

    private int status;

    private String createBy;
    private String updateBy;
    private int pid;
    private int invitNum;
    private String invitCode;
    private String device;
    private String deletedAt;
    private String updatedAt;
    private String freeTime;
    private String invitNumType;
    private String params;
    private String dataScope;

}
