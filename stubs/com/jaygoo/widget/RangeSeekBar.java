// Stand-in for JayGoo's RangeSeekBar (single-thumb use): a horizontal 0..100 bar the user drags.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    protected float minProgress = 0;
    protected float maxProgress = 100;
    private final SeekBarState state = new SeekBarState();
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressDefaultColor = 0xFFD7D7D7;
    private int progressColor = 0xFF4BD962;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float value) {
        state.value = Math.max(minProgress, Math.min(maxProgress, value));
        invalidate();
    }

    public SeekBarState[] getRangeSeekBarState() {
        return new SeekBarState[]{state, state};
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setProgressColor(int progressDefaultColor, int progressColor) {
        this.progressDefaultColor = progressDefaultColor;
        this.progressColor = progressColor;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** True for a bar drawn bottom-to-top. */
    protected boolean isVertical() {
        return false;
    }

    protected float fraction() {
        return (state.value - minProgress) / (maxProgress - minProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean vertical = isVertical();
        float length = vertical ? getHeight() : getWidth();
        float mid = (vertical ? getWidth() : getHeight()) / 2f;
        float at = fraction() * length;
        paint.setStrokeWidth(Math.max(2, mid / 4f));
        paint.setColor(progressDefaultColor);
        if (vertical) canvas.drawLine(mid, 0, mid, length, paint);
        else canvas.drawLine(0, mid, length, mid, paint);
        paint.setColor(progressColor);
        if (vertical) {
            canvas.drawLine(mid, length, mid, length - at, paint);
            drawThumb(canvas, mid, length - at);
        } else {
            canvas.drawLine(0, mid, at, mid, paint);
            drawThumb(canvas, at, mid);
        }
    }

    protected void drawThumb(Canvas canvas, float cx, float cy) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (leftSeekBar.thumbDrawable != null) {
            leftSeekBar.thumbDrawable.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            leftSeekBar.thumbDrawable.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float length = Math.max(1, isVertical() ? getHeight() : getWidth());
        float at = isVertical() ? getHeight() - event.getY() : event.getX();
        float value = minProgress + Math.max(0, Math.min(1, at / length)) * (maxProgress - minProgress);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setProgress(value);
                if (listener != null) listener.onRangeChanged(this, state.value, state.value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(value);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
