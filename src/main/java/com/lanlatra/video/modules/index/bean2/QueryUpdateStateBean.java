/*
 * Holds one integer state value, exposed through a single read-only getter.
 */
package com.lanlatra.video.modules.index.bean2;

public class QueryUpdateStateBean {
    private int state;

    public int getState() {
        return state;
    }
}
