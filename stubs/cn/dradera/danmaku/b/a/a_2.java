// Stand-in for the maker's danmaku engine: the clock the danmaku follow (the player position).
package cn.dradera.danmaku.b.a;

public interface a_2 {
    long getUptimeMillis();

    int getSyncState();
}
