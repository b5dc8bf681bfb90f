/*
 * One selectable video type, exposed to filter code through FilterChangeEvent: getValue gives the
 * typeId as decimal text, so 12 becomes "12", and getDisplayString gives typeName.
 */
package com.lanlatra.video.modules.index.bean2;

import com.lanlatra.video.modules.index.filter.FilterChangeEvent;

public class VideoStoreType implements FilterChangeEvent {

    private int typeId;
    private String typeName;

    @Override
    public String getValue() {
        return String.valueOf(typeId);
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getDisplayString() {
        return typeName;
    }
}
