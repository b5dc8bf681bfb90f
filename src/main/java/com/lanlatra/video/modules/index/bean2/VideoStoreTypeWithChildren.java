/*
 * Extends a video type with two lists of child types: the JSON key children fills categoryList,
 * the key tags fills tags, and each entry is a VideoStoreType.
 */
package com.lanlatra.video.modules.index.bean2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoStoreTypeWithChildren extends VideoStoreType{

    @SerializedName("children")
    private List<VideoStoreType> categoryList;

    private List<VideoStoreType> tags;

    public List<VideoStoreType> getCategoryList() {
        return categoryList;
    }

    public List<VideoStoreType> getTags() {
        return tags;
    }
}
