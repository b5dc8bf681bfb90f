/*
 * The read-only result of an update check. It says whether an update exists and whether it is
 * forced, and gives its description, download address, version and an int type. Only getters are
 * declared, so the values come from outside its methods.
 */
package com.lanlatra.video.modules.user.bean;

public class UpdateBean {
    private boolean isUpdate;
    private boolean isForce;
    private String description;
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
