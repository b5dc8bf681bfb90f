/*
 * A named column of HomeRecommendSimpleVideo entries; id, introduce and sort are bound from JSON,
 * but only name and the video list have getters.
 */
package com.lanlatra.video.modules.index.bean2;

import java.util.List;

public class IndexHomeRecommendVideoColumn {

    private int id;
    private String name;
    private String introduce;
    private int sort;
    private List<HomeRecommendSimpleVideo> videoList;

    public String getName() {
        return name;
    }

    public List<HomeRecommendSimpleVideo> getVideoList() {
        return videoList;
    }
}
