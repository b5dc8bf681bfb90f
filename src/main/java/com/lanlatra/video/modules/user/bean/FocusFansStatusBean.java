/*
 * Read-only holder of one int focus value that defaults to 0.
 */
package com.lanlatra.video.modules.user.bean;

public class FocusFansStatusBean {

    private int focus;

    public int getFocus() {
        return focus;
    }
}
