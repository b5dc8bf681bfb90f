/*
 * Mutable holder pairing a picture with its local File path.
 */
package com.lanlatra.video.modules.community.bean;

import java.io.File;

public class Picture {

    private File path;

    public File getPath() {
        return path;
    }

    public void setPath(File path) {
        this.path = path;
    }
}
