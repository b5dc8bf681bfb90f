// Stand-in for the maker's danmaku engine: a list of danmaku kept in time order.
package cn.dradera.danmaku.b.a.s;

import java.util.ArrayList;
import java.util.List;

import cn.dradera.danmaku.b.a.d;
import cn.dradera.danmaku.b.a.l_2;

public class g_2 implements l_2 {
    public final List<d> items = new ArrayList<>();

    public g_2() {
    }

    public g_2(int sortType, boolean duplicateMerging, Object comparator) {
    }

    public boolean h(d danmaku) {
        int at = items.size();
        while (at > 0 && items.get(at - 1).getTime() > danmaku.getTime()) at--;
        items.add(at, danmaku);
        return true;
    }

    @Override
    public d f() {
        return items.isEmpty() ? null : items.get(0);
    }
}
