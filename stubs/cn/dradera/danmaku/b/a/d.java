// Stand-in for the maker's danmaku engine: one danmaku (text, colours, margins, time and its drawn bounds).
package cn.dradera.danmaku.b.a;

public class d {
    public final int type;
    public CharSequence c_3;
    public int f;
    public int i;
    public int l;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public float k;
    public Object e;
    public Object K;
    long time;
    f_2 timer;
    boolean paused;
    float left, top, right, bottom;

    public d(int type) {
        this.type = type;
    }

    public void D(long time) {
        this.time = time;
    }

    public void F(f_2 timer) {
        this.timer = timer;
    }

    public long getTime() {
        return time;
    }

    /** Holds (true) or releases (false) the danmaku at its place. */
    public void C(boolean hold) {
        paused = hold;
    }

    /** Holds the danmaku while its menu is open. */
    public void I() {
        paused = true;
    }

    /** Releases the danmaku held by its menu. */
    public void H() {
        paused = false;
    }

    public float l() {
        return top;
    }

    public float d() {
        return bottom;
    }

    public float g() {
        return left;
    }

    public float i() {
        return right;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
