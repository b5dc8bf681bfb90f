/*
 * A home column grouping SimpleVideo items under an id and name; introduce and sort are bound from
 * JSON but have no getters, and getVideoList returns the parsed list itself, which stays null when
 * the key is absent.
 */
package com.lanlatra.video.modules.index.bean2;

import com.lanlatra.bean2.SimpleVideo;

import java.util.List;

public class IndexHomeVideoColumn {

    private int id;
    private String name;
    private String introduce;
    private int sort;
    private List<SimpleVideo> videoList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SimpleVideo> getVideoList() {
        return videoList;
    }
}
