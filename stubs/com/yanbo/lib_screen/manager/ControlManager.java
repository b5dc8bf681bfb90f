// Stand-in for lib_screen's ControlManager: cast commands. With no device found, every command fails.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.RemoteItem;

public class ControlManager {
    public enum CastState { TRANSITIONING, PLAYING, PAUSED, STOPPED }

    private static final ControlManager INSTANCE = new ControlManager();
    private CastState mState = CastState.STOPPED;

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public CastState getState() {
        return mState;
    }

    public void setState(CastState state) {
        mState = state;
    }

    private void noDevice(ControlCallback callback) {
        if (callback != null) callback.onError(-1, "no cast device");
    }

    public void registerEvents() {
    }

    public void unregisterEvents() {
    }

    public void resetState() {
        mState = CastState.STOPPED;
    }

    public void detach() {
        unregisterEvents();
    }

    public void loadRemoteItem(RemoteItem item, ControlCallback callback) {
        noDevice(callback);
    }

    public void playNewItem(RemoteItem item, ControlCallback callback) {
        noDevice(callback);
    }

    public void play(ControlCallback callback) {
        noDevice(callback);
    }

    public void pauseCast(ControlCallback callback) {
        noDevice(callback);
    }

    public void stopCast(ControlCallback callback) {
        noDevice(callback);
    }

    public void seekCast(String time, ControlCallback callback) {
        noDevice(callback);
    }

    public void setVolume(int volume, ControlCallback callback) {
        noDevice(callback);
    }
}
