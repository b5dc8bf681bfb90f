// Stand-in for DKVideoPlayer's ProgressManager: keeps the play position of a URL.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {
    public abstract void saveProgress(String url, Object mapHeadData, long progress);

    public abstract long getSavedProgress(String url, Object mapHeadData);
}
