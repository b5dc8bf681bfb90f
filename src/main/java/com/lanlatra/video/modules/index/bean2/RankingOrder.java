/*
 * An id and display name pair for one ranking order option, read-only after parsing.
 */
package com.lanlatra.video.modules.index.bean2;

public class RankingOrder {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
