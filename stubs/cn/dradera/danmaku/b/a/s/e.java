// Stand-in for the maker's danmaku engine: the danmaku context (settings and the danmaku factory).
package cn.dradera.danmaku.b.a.s;

import android.content.Context;

import java.util.Map;

import cn.dradera.danmaku.b.a.a_2;
import cn.dradera.danmaku.b.a.d;

public class e {
    public static final class Factory {
        public d d(int type, e context) {
            return new d(type);
        }
    }

    public final Factory n = new Factory();
    public final Object l = new Object();
    public int q;
    public float textScale = 1f;
    public float speedFactor = 1.2f;
    public int maxOnScreen = -1;
    public a_2 sync;
    public Map<Integer, Boolean> preventOverlapping;

    public static e b(Context context) {
        return new e();
    }

    public Object c() {
        return null;
    }

    public e p(Object cacheStuffer) {
        return this;
    }

    public e l(int maxSize) {
        maxOnScreen = maxSize;
        return this;
    }

    public e m(a_2 sync) {
        this.sync = sync;
        return this;
    }

    public e n(boolean duplicateMerging) {
        return this;
    }

    public e r(float speed) {
        speedFactor = speed;
        return this;
    }

    public e q(float textScale) {
        this.textScale = textScale;
        return this;
    }

    public e j(Map<Integer, Boolean> preventOverlapping) {
        this.preventOverlapping = preventOverlapping;
        return this;
    }
}
