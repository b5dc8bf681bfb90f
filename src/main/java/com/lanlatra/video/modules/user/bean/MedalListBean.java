/*
 * Groups medals under an id, name and count; only the id can be set after loading.
 */
package com.lanlatra.video.modules.user.bean;

import java.util.List;

/** 勋章详情 */
public class MedalListBean {
    private int id;
    private int num;
    private String name;
    private List<MedalBean> medals;

    public int getId() {
        return id;
    }

    public List<MedalBean> getMedals() {
        return medals;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setId(int id) {
        this.id = id;
    }
}
