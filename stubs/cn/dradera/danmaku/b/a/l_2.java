// Stand-in for the maker's danmaku engine: a collection of danmaku.
package cn.dradera.danmaku.b.a;

public interface l_2 {
    /** The first danmaku, or null. */
    d f();
}
