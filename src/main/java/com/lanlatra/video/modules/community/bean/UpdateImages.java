/*
 * Upload response list; getList returns an empty list rather than null when it is absent.
 */
package com.lanlatra.video.modules.community.bean;

import java.util.Collections;
import java.util.List;

public class UpdateImages {
    private List<String> list;

    public List<String> getList() {
        return list == null ? Collections.<String>emptyList() : list;
    }
}
