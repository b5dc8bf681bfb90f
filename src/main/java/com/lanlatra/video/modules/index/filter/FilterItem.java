/*
 * Filter choice built from one string, which is used as both the query value and the displayed
 * label.
 */
package com.lanlatra.video.modules.index.filter;

public class FilterItem implements FilterChangeEvent {

    private final String value;


    public FilterItem(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getDisplayString() {
        return value;
    }
}
