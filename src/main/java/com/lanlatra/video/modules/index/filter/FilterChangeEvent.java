/*
 * Defines a filter choice: a value for queries and a label for display. The shared ALL constant
 * has a null value and a fixed label.
 */
package com.lanlatra.video.modules.index.filter;

public interface FilterChangeEvent {

    String getValue();

    String getDisplayString();


    FilterChangeEvent ALL = new FilterChangeEvent() {

        @Override
        public String getValue() {
            return null;
        }

        @Override
        public String getDisplayString() {
            return "全部";
        }
    };

}
