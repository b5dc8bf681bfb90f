/*
 * Holds one integer count, readable only through its getter.
 */
package com.lanlatra.video.modules.common.bean;

public class Count {

    private int count;

    public int getCount() {
        return count;
    }

}
