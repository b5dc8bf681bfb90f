// Stand-in for the maker's danmaku engine: the base of a danmaku parser (turns data into danmaku).
package cn.dradera.danmaku.b.b;

import cn.dradera.danmaku.b.a.f_2;
import cn.dradera.danmaku.b.a.l_2;
import cn.dradera.danmaku.b.a.s.e;

public abstract class a_2 {
    public static final class Displayer {
        private final float density;

        Displayer(float density) {
            this.density = density;
        }

        public float j() {
            return density;
        }
    }

    protected e mContext;
    protected f_2 mTimer;
    private Displayer displayer;

    public Displayer getDisplayer() {
        return displayer;
    }

    /** Called by the view on prepare. */
    public l_2 load(e context, f_2 timer, float density) {
        mContext = context;
        mTimer = timer;
        displayer = new Displayer(density);
        return parse();
    }

    protected abstract l_2 parse();
}
