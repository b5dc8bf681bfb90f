/*
 * Holds a tag's id and name, and only the name can be set.
 */
package com.lanlatra.bean2;

public class VideoTag {
    private int id;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

}
