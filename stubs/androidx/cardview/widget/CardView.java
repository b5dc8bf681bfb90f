// Stand-in for androidx.cardview.widget.CardView: a FrameLayout on a rounded, elevated card background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // XML card attributes such as cardCornerRadius, cardElevation and cardBackgroundColor are
        // ignored here; androidx CardView reads them.
        mBackground.setColor(Color.WHITE);
        mBackground.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        setBackground(mBackground);
        setElevation(2 * context.getResources().getDisplayMetrics().density);
    }

    public float getRadius() {
        return mBackground.getCornerRadius();
    }

    public void setRadius(float radius) {
        mBackground.setCornerRadius(radius);
        invalidate();
    }

    public float getCardElevation() {
        return getElevation();
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }
}
