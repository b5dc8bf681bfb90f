/*
 * Adapts an id and name pair to FilterChangeEvent: the value is the id as decimal text, so id 7
 * gives "7", and the display string is the name.
 */
package com.lanlatra.video.modules.index.bean2;

import com.lanlatra.video.modules.index.filter.FilterChangeEvent;

public class DefaultVideoStoreFilter implements FilterChangeEvent {

    private int id;
    private String name;

    @Override
    public String getValue() {
        return String.valueOf(id);
    }

    @Override
    public String getDisplayString() {
        return name;
    }
}
