/*
 * Wraps a list of video ids. The getter returns the field itself, which is null until something
 * fills it.
 */
package com.lanlatra.video.modules.user.bean;

import java.util.List;

public class WatchVideoIds {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }
}
