// Stand-in for the maker's danmaku engine: the drawing callback of a danmaku view.
package cn.dradera.danmaku.a.c;

public interface d {
    void prepared();

    void updateTimer(cn.dradera.danmaku.b.a.f_2 timer);

    void danmakuShown(cn.dradera.danmaku.b.a.d danmaku);

    void drawingFinished();
}
