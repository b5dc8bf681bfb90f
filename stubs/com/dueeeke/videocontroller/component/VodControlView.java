// Stand-in for DKVideoPlayer's VodControlView: a control component from the subclass's layout, with fullscreen button and bottom progress.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    protected ControlWrapper mControlWrapper;
    protected final LinearLayout mBottomContainer;
    protected final ImageView mFullScreen;
    protected final ProgressBar mBottomProgress;
    protected boolean mIsDragging;
    protected boolean mIsShowBottomProgress = true;

    public VodControlView(Context context) {
        super(context);
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mBottomContainer = new LinearLayout(context);
        mFullScreen = new ImageView(context);
        mFullScreen.setOnClickListener(this);
        mBottomContainer.addView(mFullScreen);
        addView(mBottomContainer);
        mBottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgress.setMax(1000);
        addView(mBottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setVisibility(GONE);
    }

    /**
     * Returns 0, so nothing is inflated and the view holds only a fullscreen button and a bottom
     * bar, while the library's VodControlView inflates its own layout with a play button, time
     * texts and a seek bar.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED
                || playState == VideoView.STATE_ERROR) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging || duration <= 0) return;
        // Only the bottom bar moves here, while the library also fills the seek bar, the time
        // texts and the buffered part.
        mBottomProgress.setProgress((int) (position * 1000L / duration));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        if (v == mFullScreen) mControlWrapper.toggleFullScreen();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long position = mControlWrapper.getDuration() * seekBar.getProgress() / Math.max(1, seekBar.getMax());
        mControlWrapper.seekTo(position);
        mIsDragging = false;
        mControlWrapper.startFadeOut();
    }
}
