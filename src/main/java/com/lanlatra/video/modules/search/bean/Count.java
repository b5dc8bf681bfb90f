/*
 * Holds one integer count.
 */
package com.lanlatra.video.modules.search.bean;

public class Count {
    private int count;

    public int getCount() {
        return count;
    }
}
