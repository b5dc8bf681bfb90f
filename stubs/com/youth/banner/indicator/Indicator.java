// Stand-in for the Banner library's Indicator: a view told the page count and the current page.
package com.youth.banner.indicator;

import android.view.View;

public interface Indicator {
    View getIndicatorView();

    void onPageChanged(int count, int currentPosition);

    void onPageSelected(int position);
}
