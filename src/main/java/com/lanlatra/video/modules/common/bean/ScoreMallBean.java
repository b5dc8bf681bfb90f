/*
 * Describes one item listed with a needed score, its unit name, a type and a left value, with
 * getters for every field except left.
 */
package com.lanlatra.video.modules.common.bean;

public class ScoreMallBean {

    private int id;
    private String name;
    private int needScore;
    private String unitName;
    private int type;
    private int left;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNeedScore() {
        return needScore;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getType() {
        return type;
    }
}
