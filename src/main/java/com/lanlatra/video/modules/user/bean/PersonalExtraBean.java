/*
 * Holds two text fields of a profile, the constellation and the area, each with a plain getter and
 * setter.
 */
package com.lanlatra.video.modules.user.bean;

public class PersonalExtraBean {
    /**
     * 星座
     */
    private String constellation;

    /**
     * 地区
     */
    private String area;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
