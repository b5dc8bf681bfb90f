// Stand-in for DKVideoPlayer's IControlComponent: a part of the controller told of player events.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    default void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    default void onVisibilityChanged(boolean isVisible, Animation anim, boolean isLocked) {
        onVisibilityChanged(isVisible, anim);
    }

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    /** True while the component wants the controls kept on screen. */
    default boolean isLookVisibility() {
        return false;
    }
}
