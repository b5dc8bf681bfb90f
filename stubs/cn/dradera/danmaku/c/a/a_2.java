// Stand-in for the maker's danmaku engine: gestures on the danmaku view (a tap on a danmaku is a click).
package cn.dradera.danmaku.c.a;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.dradera.danmaku.a.f_2;

public class a_2 extends GestureDetector.SimpleOnGestureListener {
    protected final f_2 view;

    public a_2(f_2 view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view instanceof c && e != null && ((c) view).clickAt(e.getX(), e.getY(), false);
    }

    public void onTapUp(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onTapUp(e);
        return false;
    }

    public boolean longPress(MotionEvent e) {
        return view instanceof c && e != null && ((c) view).clickAt(e.getX(), e.getY(), true);
    }
}
