// Stand-in for DKVideoPlayer's GestureVideoController: tap shows/hides controls, double tap toggles play, horizontal slide seeks.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureVideoController extends BaseVideoController {
    private final GestureDetector mGestureDetector;
    private boolean mCanChangeVolume = true;
    private boolean mCanChangeBrightness = true;
    private boolean mSliding;
    private int mSeekPosition = -1;

    public GestureVideoController(Context context) {
        this(context, null);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return GestureVideoController.this.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTapUp(e);
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return GestureVideoController.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return GestureVideoController.this.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                GestureVideoController.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return GestureVideoController.this.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    public boolean canChangeVolume() {
        return mCanChangeVolume;
    }

    public void setCanChangeVolume(boolean canChangeVolume) {
        mCanChangeVolume = canChangeVolume;
    }

    public boolean canChangeBrightness() {
        return mCanChangeBrightness;
    }

    public void setCanChangeBrightness(boolean canChangeBrightness) {
        mCanChangeBrightness = canChangeBrightness;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSliding) {
            mSliding = false;
            for (IControlComponent c : mControlComponents.keySet()) {
                if (c instanceof IGestureComponent) ((IGestureComponent) c).onStopSlide();
            }
            if (mSeekPosition >= 0 && mControlWrapper != null) mControlWrapper.seekTo(mSeekPosition);
            mSeekPosition = -1;
        }
        return handled || super.onTouchEvent(event);
    }

    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (isShowing()) hide();
        else show();
        return true;
    }

    public void onTapUp(MotionEvent e) {
    }

    public boolean onDoubleTap(MotionEvent e) {
        if (!isLocked() && mControlWrapper != null) mControlWrapper.togglePlay();
        return true;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isLocked() || mControlWrapper == null || e1 == null || e2 == null) return false;
        // Vertical slides are dropped here, so onBrightnessChange and onVolumeChange are never
        // called and the canChangeVolume and canChangeBrightness flags are only stored, while the
        // library changes brightness or volume on vertical slides.
        if (Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
        int duration = (int) mControlWrapper.getDuration();
        int current = (int) mControlWrapper.getCurrentPosition();
        if (!mSliding) {
            mSliding = true;
            mSeekPosition = current;
            for (IControlComponent c : mControlComponents.keySet()) {
                if (c instanceof IGestureComponent) ((IGestureComponent) c).onStartSlide();
            }
        }
        int width = Math.max(1, getMeasuredWidth());
        mSeekPosition = Math.max(0, Math.min(duration, mSeekPosition - (int) (distanceX / width * 120000)));
        for (IControlComponent c : mControlComponents.keySet()) {
            if (c instanceof IGestureComponent) ((IGestureComponent) c).onPositionChange(mSeekPosition, current, duration);
        }
        return true;
    }
}
