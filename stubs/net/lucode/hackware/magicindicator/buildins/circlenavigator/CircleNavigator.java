// Stand-in for MagicIndicator's CircleNavigator (only refreshed by the skin code).
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Draws nothing, unlike the library's, which draws a circle per page.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    public CircleNavigator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
