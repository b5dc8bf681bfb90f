// Stand-in for the maker's repackaged danmaku engine (cn.dradera.danmaku, DanmakuFlameMaster's IDanmakuView).
package cn.dradera.danmaku.a;

import android.view.View;

import cn.dradera.danmaku.b.a.l_2;

public interface f_2 {
    View getView();

    interface a_2 {
        boolean b(l_2 danmakus);

        boolean a(f_2 view);

        boolean c(l_2 danmakus);
    }
}
