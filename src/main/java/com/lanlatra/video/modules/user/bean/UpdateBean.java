package com.lanlatra.video.modules.user.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {
    @SerializedName(value = "isUpdate", alternate = {"hasUpdate"})
    private boolean isUpdate;
    private boolean isForce;
    @SerializedName(value = "description", alternate = {"title"})
    private String description;
    @SerializedName(value = "downloadUrl", alternate = {"url"})
    private String downloadUrl;
    private String version;
    private int type;

    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isForce() {
        return isForce;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }
}
