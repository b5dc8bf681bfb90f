// Stand-in for DKVideoPlayer's ControlWrapper: joins the player and its controller for the components.
package com.dueeeke.videoplayer.controller;

import android.graphics.Bitmap;

public class ControlWrapper implements MediaPlayerControl {
    private final MediaPlayerControl mPlayerControl;
    private final BaseVideoController mController;

    public ControlWrapper(MediaPlayerControl playerControl, BaseVideoController controller) {
        mPlayerControl = playerControl;
        mController = controller;
    }

    @Override public void start() { mPlayerControl.start(); }
    @Override public void pause() { mPlayerControl.pause(); }
    @Override public long getDuration() { return mPlayerControl.getDuration(); }
    @Override public long getCurrentPosition() { return mPlayerControl.getCurrentPosition(); }
    @Override public void seekTo(long pos) { mPlayerControl.seekTo(pos); }
    @Override public boolean isPlaying() { return mPlayerControl.isPlaying(); }
    @Override public int getBufferedPercentage() { return mPlayerControl.getBufferedPercentage(); }
    @Override public void startFullScreen() { mPlayerControl.startFullScreen(); }
    @Override public void stopFullScreen() { mPlayerControl.stopFullScreen(); }
    @Override public boolean isFullScreen() { return mPlayerControl.isFullScreen(); }
    @Override public void setMute(boolean isMute) { mPlayerControl.setMute(isMute); }
    @Override public boolean isMute() { return mPlayerControl.isMute(); }
    @Override public void setScreenScaleType(int screenScaleType) { mPlayerControl.setScreenScaleType(screenScaleType); }
    @Override public void setSpeed(float speed) { mPlayerControl.setSpeed(speed); }
    @Override public float getSpeed() { return mPlayerControl.getSpeed(); }
    @Override public long getTcpSpeed() { return mPlayerControl.getTcpSpeed(); }
    @Override public void replay(boolean resetPosition) { mPlayerControl.replay(resetPosition); }
    @Override public void setMirrorRotation(boolean enable) { mPlayerControl.setMirrorRotation(enable); }
    @Override public Bitmap doScreenShot() { return mPlayerControl.doScreenShot(); }
    @Override public int[] getVideoSize() { return mPlayerControl.getVideoSize(); }
    @Override public void startTinyScreen() { mPlayerControl.startTinyScreen(); }
    @Override public void stopTinyScreen() { mPlayerControl.stopTinyScreen(); }
    @Override public boolean isTinyScreen() { return mPlayerControl.isTinyScreen(); }
    @Override public boolean listenerOrientationChange() { return mPlayerControl.listenerOrientationChange(); }

    public void togglePlay() {
        if (isPlaying()) pause();
        else start();
    }

    public void toggleFullScreen() {
        // Only switches the player's fullscreen state, while the library's version, given an
        // Activity, also turns its screen orientation.
        if (isFullScreen()) stopFullScreen();
        else startFullScreen();
    }

    public boolean isShowing() { return mController.isShowing(); }
    public void show() { mController.show(); }
    public void hide() { mController.hide(); }
    public boolean isLocked() { return mController.isLocked(); }
    public void setLocked(boolean locked) { mController.setLocked(locked); }
    public void startFadeOut() { mController.startFadeOut(); }
    public void stopFadeOut() { mController.stopFadeOut(); }
    public boolean hasCutout() { return mController.hasCutout(); }
    public int getCutoutHeight() { return mController.getCutoutHeight(); }
}
