// Stand-in for the maker's danmaku engine: the danmaku timer (current time in ms).
package cn.dradera.danmaku.b.a;

public class f_2 {
    public long a;
}
