// Stand-in for lib_screen's ControlManager: cast commands, sent to the chosen renderer (which keeps them).
// With no device chosen, every command fails.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;

/**
 * Commands reach no device: each only writes onto the chosen ClingDevice and calls back at once on
 * the calling thread, unlike the library, which sends UPnP actions and answers later;
 * registerEvents and unregisterEvents do nothing.
 */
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

    /** Runs [command] on the chosen renderer and reports success, or fails when none is chosen. */
    private void send(ControlCallback callback, java.util.function.Consumer<ClingDevice> command) {
        ClingDevice device = DeviceManager.getInstance().getCurrClingDevice();
        if (device == null) {
            if (callback != null) callback.onError(-1, "no cast device");
            return;
        }
        command.accept(device);
        if (callback != null) callback.onSuccess();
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
        send(callback, d -> { d.setUrl(item.getUrl()); d.setTransportState("STOPPED"); });
    }

    public void playNewItem(RemoteItem item, ControlCallback callback) {
        send(callback, d -> { d.setUrl(item.getUrl()); d.setTransportState("PLAYING"); });
    }

    public void play(ControlCallback callback) {
        send(callback, d -> d.setTransportState("PLAYING"));
    }

    public void pauseCast(ControlCallback callback) {
        send(callback, d -> d.setTransportState("PAUSED"));
    }

    public void stopCast(ControlCallback callback) {
        send(callback, d -> d.setTransportState("STOPPED"));
    }

    public void seekCast(String time, ControlCallback callback) {
        send(callback, d -> d.setRelTime(time));
    }

    public void setVolume(int volume, ControlCallback callback) {
        send(callback, d -> d.setVolume(volume));
    }
}
