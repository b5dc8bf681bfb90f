/*
 * Carries a single public flag that says whether download is enabled.
 */
package com.lanlatra.video.modules.player.bean2;

public class CanDownload {
    public boolean downloadEnable;
}
