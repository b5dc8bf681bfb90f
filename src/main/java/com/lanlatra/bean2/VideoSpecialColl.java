/*
 * Wraps a single integer collection flag, with a getter and no setter.
 */
package com.lanlatra.bean2;

/**
 * 专题收藏类
 * 是否收藏专题，0：未收藏，1：已收藏
 */
public class VideoSpecialColl {

    private int isMyCollection;

    public int getIsMyCollection() {
        return isMyCollection;
    }
}
