// Stand-in for the maker's danmaku engine: the touch helper of a danmaku view.
package cn.dradera.danmaku.c.a;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.dradera.danmaku.a.f_2;

public class b {
    private final GestureDetector detector;

    private b(f_2 view, a_2 listener) {
        detector = new GestureDetector(view.getView().getContext(), listener);
    }

    public static b b(f_2 view, a_2 listener) {
        return new b(view, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
