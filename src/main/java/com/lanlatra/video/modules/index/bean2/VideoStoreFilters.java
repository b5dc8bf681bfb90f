/*
 * Filter options for the video store: region and year value lists plus a list of types, each
 * VideoStoreTypeWithChildren carrying its own categories and tags.
 */
package com.lanlatra.video.modules.index.bean2;

import java.util.List;

public class VideoStoreFilters {
    private List<String> region;
    private List<VideoStoreTypeWithChildren> types;
    private List<String> year;

    public List<String> getRegion() {
        return region;
    }

    public List<VideoStoreTypeWithChildren> getTypes() {
        return types;
    }

    public List<String> getYear() {
        return year;
    }
}
