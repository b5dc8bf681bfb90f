// Stand-in for DKVideoPlayer's BaseVideoController: holds the components, shows/hides them, hands them player state and progress.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    protected boolean mShowing;
    protected boolean mIsLocked;
    protected int mDefaultTimeout = 4000;
    private boolean mPlayOnMobileNetwork;
    private final Runnable mFadeOut = this::hide;
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper == null) return;
            int position = (int) mControlWrapper.getCurrentPosition();
            int duration = (int) mControlWrapper.getDuration();
            for (IControlComponent c : components()) c.setProgress(duration, position);
            if (mControlWrapper.isPlaying()) postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ArrayList<IControlComponent> components() {
        return new ArrayList<>(mControlComponents.keySet());
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        setControlWrapper(mediaPlayer);
    }

    public MediaPlayerControl getControlWrapper() {
        return mControlWrapper;
    }

    public void setControlWrapper(MediaPlayerControl control) {
        mControlWrapper = control instanceof ControlWrapper ? (ControlWrapper) control : new ControlWrapper(control, this);
        for (IControlComponent c : components()) c.attach(mControlWrapper);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) addControlComponent(c, false);
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) component.attach(mControlWrapper);
        View view = component.getView();
        if (view != null && !isPrivate && view.getParent() == null) addView(view, 0);
    }

    public void removeControlComponent(IControlComponent component) {
        mControlComponents.remove(component);
        View view = component.getView();
        if (view != null && view.getParent() == this) removeView(view);
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> e : new ArrayList<>(mControlComponents.entrySet())) {
            removeControlComponent(e.getKey());
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components()) c.onPlayStateChanged(playState);
        removeCallbacks(mShowProgress);
        if (playState == VideoView.STATE_PLAYING) post(mShowProgress);
        if (playState == VideoView.STATE_IDLE) {
            mIsLocked = false;
            mShowing = false;
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components()) c.onPlayerStateChanged(playerState);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        mShowing = true;
        for (IControlComponent c : components()) c.onVisibilityChanged(true, fade(0f, 1f), mIsLocked);
        startFadeOut();
    }

    public void hide() {
        removeCallbacks(mFadeOut);
        for (IControlComponent c : components()) {
            if (c.isLookVisibility()) return;
        }
        mShowing = false;
        for (IControlComponent c : components()) c.onVisibilityChanged(false, fade(1f, 0f), mIsLocked);
    }

    /** The fade the components show or hide with, as the player's own controller hands them. */
    private static Animation fade(float from, float to) {
        Animation anim = new AlphaAnimation(from, to);
        anim.setDuration(300);
        return anim;
    }

    public void startFadeOut() {
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (IControlComponent c : components()) c.onLockStateChanged(locked);
    }

    public boolean hasCutout() {
        // Always false here, while the library checks the activity's display for a cutout.
        return false;
    }

    public int getCutoutHeight() {
        // Always 0 here, unlike the library, which reports the cutout's height.
        return 0;
    }

    public void setPlayOnMobileNetwork(boolean play) {
        mPlayOnMobileNetwork = play;
    }

    public boolean isPlayOnMobileNetwork() {
        return mPlayOnMobileNetwork;
    }

    /** Whether a start should stop and warn about mobile data first. */
    public boolean showNetWarning() {
        // Always false in this base class, whereas the library's base controller itself checks for
        // mobile data; here only StandardVideoController does.
        return false;
    }
}
