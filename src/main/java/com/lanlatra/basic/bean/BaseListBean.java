/*
 * Generic wrapper around one list field, which stays null until set.
 */
package com.lanlatra.basic.bean;

import java.util.List;

/**
 * 列表数据
 */
public class BaseListBean<T> {

    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
