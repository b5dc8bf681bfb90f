// Stand-in for the maker's danmaku engine: the danmaku view. Draws the prepared danmaku by the clock of
// the context's sync (rolling right to left, or fixed at the top), and reports taps on a danmaku.
package cn.dradera.danmaku.c.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.dradera.danmaku.a.f_2;
import cn.dradera.danmaku.b.a.d;
import cn.dradera.danmaku.b.a.s.e;
import cn.dradera.danmaku.b.a.s.g_2;

public class c extends View implements f_2 {
    private static final long DURATION = 8000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<d> danmakus = new ArrayList<>();
    private final cn.dradera.danmaku.b.a.f_2 timer = new cn.dradera.danmaku.b.a.f_2();
    private e context;
    private cn.dradera.danmaku.a.c.d callback;
    private f_2.a_2 clickListener;
    private b touchHelper;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    private float speed = 1f;
    private long baseTime;
    private long baseUptime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (started && !paused) {
                invalidate();
                postDelayed(this, 16);
            }
        }
    };

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    public b createDanmakuTouchHelper() {
        return b.b(this, new cn.dradera.danmaku.c.a.a_2(this));
    }

    public void setCallback(cn.dradera.danmaku.a.c.d callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(f_2.a_2 listener) {
        clickListener = listener;
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void prepare(cn.dradera.danmaku.b.b.a_2 parser, e context) {
        this.context = context;
        danmakus.clear();
        cn.dradera.danmaku.b.a.l_2 parsed = parser.load(context, timer, getResources().getDisplayMetrics().density);
        if (parsed instanceof g_2) danmakus.addAll(((g_2) parsed).items);
        prepared = true;
        if (callback != null) callback.prepared();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void addDanmaku(d danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        started = true;
        paused = false;
        seekTo(position);
        removeCallbacks(frame);
        post(frame);
    }

    public void pause() {
        baseTime = now();
        baseUptime = System.currentTimeMillis();
        paused = true;
    }

    public void resume() {
        if (!started) return;
        baseUptime = System.currentTimeMillis();
        paused = false;
        removeCallbacks(frame);
        post(frame);
    }

    public void seekTo(Long position) {
        baseTime = position == null ? 0 : position;
        baseUptime = System.currentTimeMillis();
        invalidate();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void stop() {
        started = false;
        prepared = false;
        danmakus.clear();
        removeCallbacks(frame);
        invalidate();
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    private long now() {
        if (context != null && context.sync != null) return context.sync.getUptimeMillis();
        return paused ? baseTime : baseTime + (long) ((System.currentTimeMillis() - baseUptime) * speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || !started) return;
        long now = now();
        timer.a = now;
        if (callback != null) callback.updateTimer(timer);
        float density = getResources().getDisplayMetrics().density;
        float scale = context == null ? 1f : context.textScale;
        float speedFactor = context == null ? 1.2f : context.speedFactor;
        long duration = (long) (DURATION / Math.max(0.1f, 2.4f / speedFactor));
        int row = 0;
        for (d danmaku : danmakus) {
            long age = now - danmaku.getTime();
            if (danmaku.c_3 == null || age < 0 || age > duration) continue;
            paint.setTextSize((danmaku.k > 0 ? danmaku.k : 16 * density) * scale);
            paint.setColor(danmaku.f == 0 ? 0xffffffff : danmaku.f);
            String text = danmaku.c_3.toString();
            float textWidth = paint.measureText(text);
            float lineHeight = paint.getTextSize() + danmaku.o + danmaku.p;
            float x = danmaku.type == 1
                    ? getWidth() - (getWidth() + textWidth) * age / (float) duration
                    : (getWidth() - textWidth) / 2f;
            float top = (row++ % Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)))) * lineHeight;
            danmaku.setBounds(x, top, x + textWidth, top + lineHeight);
            canvas.drawText(text, x, top + danmaku.o + paint.getTextSize(), paint);
            if (callback != null) callback.danmakuShown(danmaku);
        }
        if (callback != null) callback.drawingFinished();
    }

    /** A tap (or long press) on a shown danmaku goes to the click listener. */
    boolean clickAt(float x, float y, boolean longPress) {
        if (clickListener == null) return false;
        g_2 hit = new g_2();
        for (d danmaku : danmakus) {
            if (x >= danmaku.g() && x <= danmaku.i() && y >= danmaku.l() && y <= danmaku.d() && danmaku.g() != danmaku.i()) {
                hit.h(danmaku);
            }
        }
        if (hit.f() == null) return clickListener.a(this);
        return longPress ? clickListener.c(hit) : clickListener.b(hit);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchHelper == null) touchHelper = createDanmakuTouchHelper();
        return touchHelper.onTouchEvent(event);
    }
}
