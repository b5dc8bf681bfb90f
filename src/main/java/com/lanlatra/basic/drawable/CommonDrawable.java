/*
 * Draws a filled rectangle with optional rounded corners and an optional stroke. It picks the fill
 * and stroke colors from the drawable's state (enabled, selected, pressed) or from
 * ColorStateLists. All settings live in a State object, which newDrawable shares with new
 * instances until mutate gives one its own copy. Setters and onStateChange refresh the cached
 * colors mCurrentColor and mCurrentStrokeColor, and draw recomputes any that were cleared, works
 * out the corner mode and renders through the private draw helper. The inflate paths read the same
 * XML attributes into the State.
 */
package com.lanlatra.basic.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.basic.R;
import com.lanlatra.basic.util.ColorUtils;
import com.lanlatra.basic.util.ObjectUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * xml描述
 * <com.lanlatra.basic.drawable.CommonDrawable
 * app:cmColor=""
 * app:cmNoEnabledColor=""
 * app:cmPressable="false"
 * app:cmPressedColor="@null"
 * app:cmSelectedColor="@null"
 * app:cmStrokeColor=""
 * app:cmStrokeWidth="dimension"
 * app:cmAlpha="1"
 * app:cmColorOff="25"
 * app:cmRadius="dimension"
 * app:cmStrokeAlpha="1" >
 * <p>
 * </com.lanlatra.basic.drawable.CommonDrawable>
 *
 */
public class CommonDrawable extends PaintDrawable {

    private static final  String TAG = "CommonDrawable";

    /**
     * Last color produced by ColorUtils.offsetColor; it is valid for the base color held in
     * mPressedColorKey.
     */
    private int mAutoPressedColor = 0;
    /**
     * Cached fill color, where zero means "recompute on next draw". A fully transparent result is
     * therefore recalculated on every draw, and its fill is skipped.
     */
    private int mCurrentColor = 0;
    /**
     * Cached stroke color, where null means either "recompute" or "no stroke". When there is no
     * stroke, draw calls getStrokeStatusColor each time.
     */
    private Integer mCurrentStrokeColor;


    /**
     * Bounds as floats, refreshed from getBounds whenever mRectDirty is set.
     */
    private final RectF mRectF = new RectF();
    /**
     * Set by bounds and radius changes. Only the path branch of the draw helper clears it, so in
     * the rectangle modes the bounds are copied on every draw.
     */
    private boolean mRectDirty = true;
    /**
     * 1 means all corners are zero (plain rectangle), 2 means all corners are equal
     * (drawRoundRect) and 3 means the corners differ (Path); -1 means not yet computed.
     */
    private int mRadiusMode = -1;
    private boolean mModeDirty = true;


    /**
     * 自动按下颜色的key
     */
    private int mPressedColorKey = Integer.MIN_VALUE;

    /**
     * Built on first use in mode 3 and then reused, together with its eight-value radii array.
     */
    private Path mPath;
    private float[] mRadii2;
    /**
     * Not final, because mutate replaces it with a private copy.
     */
    private State mConstantState;
    private boolean mMutated = false;

    /**
     * Shares the given State, as State.newDrawable does, so a change made through one instance
     * shows in the others until mutate is called.
     */
    protected CommonDrawable(State state) {
        super();
        mConstantState = state;
    }

    public CommonDrawable() {
        super();
        mConstantState = new State();
    }

    /**
     * Rejects values outside 0..255; for example, an XML cmAlpha of 1.5 scales to 382 and throws
     * here.
     */
    private void checkAlpha(int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha >= 0 && alpha <= 255");
        }
    }

    /**
     * 绘制描边
     */
    private void drawStroke(Paint paint, Canvas canvas) {
        // Fill and stroke share one Paint, so the style is switched to STROKE here and back to
        // FILL on the last line. mCurrentStrokeColor must be non-null at this point, which draw
        // ensures through hasStroke.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mCurrentStrokeColor);
        paint.setStrokeWidth(mConstantState.strokeWidth);
        draw(paint, canvas, mConstantState.strokeAlpha);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A one-entry cache: the offset color is recomputed only when the base color differs from the
     * last one. Fill and stroke share it, so alternating base colors recompute each time.
     */
    private int getAutoPressedColor(int mColor) {
        if (mPressedColorKey != mColor) {
            mAutoPressedColor = ColorUtils.offsetColor(mColor, mConstantState.colorOffset);
            mPressedColorKey = mColor;
        }
        return mAutoPressedColor;
    }

    /**
     * A stateful cmColor decides the fill alone, and the single override colors are ignored.
     * Otherwise the state array is scanned: a disabled entry with noEnabledColor, or a pressed
     * entry with pressedColor, returns at once, so whichever comes first wins. A selected entry
     * replaces the base color, and a pressed entry with only pressable set requests the auto
     * offset color.
     */
    private int getDrawableStatusColor() {
        int[] states = getState();
        int color;
        if (mConstantState.color == null) {
            color = Color.TRANSPARENT;
        } else if (mConstantState.color.isStateful()) {
            return mConstantState.color.getColorForState(states, mConstantState.color.getDefaultColor());
        } else {
             color = mConstantState.color.getDefaultColor();
        }

        boolean isEnabled = false;
        boolean isPressed = false;
        for (int state : states) {
            if (state == -android.R.attr.state_enabled && mConstantState.noEnabledColor != null) {
                return mConstantState.noEnabledColor;
            } else if (state == android.R.attr.state_selected && mConstantState.selectedColor != null) {
                color = mConstantState.selectedColor;
            } else if (state == android.R.attr.state_enabled) {
                isEnabled = true;
            }

            if (state == android.R.attr.state_pressed && (mConstantState.pressedColor != null || mConstantState.pressable)) {
                if (mConstantState.pressedColor != null) {
                    return mConstantState.pressedColor;
                }
                isPressed = true;
            }
        }

        // Android state sets mark a disabled view by leaving state_enabled out, so its absence
        // counts as disabled; an empty state array also ends up here.
        if (!isEnabled && mConstantState.noEnabledColor != null) {
            return mConstantState.noEnabledColor;
        }

        // Pressed with pressable but no pressedColor: the base (or selected) color is shifted by
        // colorOffset.
        if (isPressed) {
            return getAutoPressedColor(color);
        }

        return color;
    }

    /**
     * 得到描边状态的颜色
     */
    private Integer getStrokeStatusColor() {
        // Returns null, meaning no stroke, when the width is zero or less or no stroke colors are
        // set. A stateful list picks its color by state; a single color gets the auto pressed
        // offset when the drawable is pressable and pressed.
        if (mConstantState.strokeWidth <= 0) {
            return null;
        }
        if (mConstantState.strokeColors == null) {
            return null;
        }

        ColorStateList csl = mConstantState.strokeColors;
        if (csl.isStateful()) {
            return csl.getColorForState(getState(), csl.getDefaultColor());
        }
        int color = csl.getDefaultColor();
        if (mConstantState.pressable) {
            for (int state : getState()) {
                if (state == android.R.attr.state_pressed) {
                    return getAutoPressedColor(color);
                }
            }
        }
        return color;

    }

    /**
     * 缩放画布，使描边留在边界内
     */
    private void scaleCanvas(Canvas canvas) {
        // Scales around the center so the stroke, which straddles the rect edge, stays inside the
        // bounds. With width 100 and stroke 10 the scale is 100/110 ≈ 0.909: the rect becomes
        // about 90.9 wide, and half the scaled stroke (about 4.5) on each side brings the outer
        // edge back to 100. The matching restore happens in draw.
        canvas.save();
        final float scaleX = 1.0f;
        final float scaleY = 1.0f;
        float width = mRectF.width();
        float height = mRectF.height();
        width += mConstantState.strokeWidth * scaleX;
        height += mConstantState.strokeWidth * scaleY;
        width = mRectF.width() / width;
        height = mRectF.height() / height;
        canvas.scale(width, height, mRectF.centerX(), mRectF.centerY());
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner mode is derived again only after setRadius, not on every draw.
        if (mModeDirty || mRadiusMode == -1) {
            float[] radii = mConstantState.radii;
            if (radii[0] == radii[1] && radii[1] == radii[2] && radii[2] == radii[3]) {
                if (radii[0] == 0) {
                    mRadiusMode = 1;
                } else {
                    mRadiusMode = 2;
                }
            } else {
                mRadiusMode = 3;
            }
            mModeDirty = false;
        }

        final Paint paint = getPaint();

        // Zero here means a setter cleared the cache or the last result was transparent.
        if (mCurrentColor == 0) {
            mCurrentColor = getDrawableStatusColor();
        }

        if (mCurrentStrokeColor == null) {
            mCurrentStrokeColor = getStrokeStatusColor();
        }

        final boolean hasStroke = mCurrentStrokeColor != null;
        paint.setColor(mCurrentColor);
        // Bounds are copied before drawing: modes 1 and 2 read mRectF directly, and mode 3 builds
        // its path from it.
        if (mRectDirty) {
            mRectF.set(getBounds());
        }
        if (hasStroke) {
            scaleCanvas(canvas);
            // A transparent fill is skipped, but the stroke is still drawn.
            if (mCurrentColor != 0) {
                draw(paint, canvas, mConstantState.alpha);
            }
            // The stroke is drawn after the fill so it lies on top; both use the same scaled
            // canvas.
            drawStroke(paint, canvas);
            canvas.restore();
        } else if (mCurrentColor != 0) {
            draw(paint, canvas, mConstantState.alpha);
        }
    }

    @Override
    public int getAlpha() {
        return mConstantState.alpha;
    }

    public ColorStateList getColor() {
        return mConstantState.color;
    }

    @Override
    public @Nullable
    ConstantState getConstantState() {
        return mConstantState;
    }

    public int getStrokeAlpha() {
        return mConstantState.strokeAlpha;
    }

    public ColorStateList getStrokeColors() {
        return mConstantState.strokeColors;
    }

    public float getStrokeWidth() {
        return mConstantState.strokeWidth;
    }

    /**
     * Reads the custom attributes into this instance before the parent inflate, ignoring the
     * helper's return value. With a theme, values come from theme.obtainStyledAttributes;
     * otherwise they come from Resources.obtainAttributes.
     */
    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
        inflate(null, theme, r, Xml.asAttributeSet(parser), this);
        super.inflate(r, parser, attrs, theme);
    }

    /**
     * 颜色是否随状态变化
     */
    @Override
    public boolean isStateful() {
        if (mConstantState.color != null && mConstantState.color.isStateful()) {
            return true;
        }
        if (mConstantState.noEnabledColor != null) {
            return true;
        }
        if (mConstantState.selectedColor != null) {
            return true;
        }
        // A stroke only counts when its width is positive, matching getStrokeStatusColor.
        if (mConstantState.strokeWidth > 0 && mConstantState.strokeColors != null && mConstantState.strokeColors.isStateful()) {
            return true;
        }
        return mConstantState.pressedColor != null || mConstantState.pressable;
    }

    /**
     * 首次调用时复制一份常量状态
     */
    @Override
    public @NonNull
    Drawable mutate() {
        // Copies the State once, and only when the parent's mutate returned this instance; later
        // calls return at once. The copy takes colors by reference and radii element by element,
        // so setRadius here no longer touches the shared array.
        if (!mMutated) {
            Drawable mutate = super.mutate();
            // 父类返回自身时才复制状态
            if (mutate == this) {
                mConstantState = new State(mConstantState);
                mMutated = true;
            }
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Marks mRectF and the mode-3 path for rebuilding on the next draw.
        mRectDirty = true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Recomputes both cached colors, and invalidates and returns true only when one of them
        // differs. For example, entering pressed with pressable set and a single color yields the
        // offset color and a redraw.
        int color = getDrawableStatusColor();
        boolean changed = false;
        if (color != mCurrentColor) {
            mCurrentColor = color;
            changed = true;
        }

        Integer strokeColor = getStrokeStatusColor();

        // ObjectUtils.equals is used because either side may be the null "no stroke" value.
        if (!ObjectUtils.equals(strokeColor, mCurrentStrokeColor)) {
            mCurrentStrokeColor = strokeColor;
            changed = true;
        }

        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        checkAlpha(alpha);
        // Writes into the State, so every drawable sharing it changes until mutate is called.
        mConstantState.alpha = alpha;
        invalidateSelf();
    }


    public void setColor(int color) {
        setColor(ColorStateList.valueOf(color));
    }

    public void setColor(ColorStateList color) {
        mConstantState.color = color;
        // Clears the fill cache so draw recomputes the color from the new list.
        mCurrentColor = 0;
        invalidateSelf();
    }

    public void setNoEnabledColor(int noEnabledColor) {
        final State constantState = mConstantState;
        // Compared by value after unboxing; a null field always counts as a change.
        if (constantState.noEnabledColor == null || constantState.noEnabledColor != noEnabledColor) {
            constantState.noEnabledColor = noEnabledColor;
            mCurrentColor = 0;
            invalidateSelf();
        }
    }

    public void setPressable(boolean pressable) {
        final State constantState = mConstantState;
        if (constantState.pressable != pressable) {
            constantState.pressable = pressable;
            mCurrentColor = 0;
            invalidateSelf();
        }
    }

    public void setPressedColor(int pressedColor) {
        final State constantState = mConstantState;
        if (constantState.pressedColor == null || constantState.pressedColor != pressedColor) {
            constantState.pressedColor = pressedColor;
            mCurrentColor = 0;
            invalidateSelf();
        }
    }

    /**
     * 设置四个角的弧度相等
     */
    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setSelectedColor(int color) {
        State constantState = mConstantState;
        if (constantState.selectedColor == null || constantState.selectedColor != color) {
            constantState.selectedColor = color;
            mCurrentColor = 0;
            invalidateSelf();
        }
    }

    public void setStrokeAlpha(int alpha) {
        checkAlpha(alpha);
        mConstantState.strokeAlpha = alpha;
        invalidateSelf();
    }

    public void setStrokeColors(int color) {
        setStrokeColors(ColorStateList.valueOf(color));
    }

    public void setStrokeColors(ColorStateList colors) {
        mConstantState.strokeColors = colors;
        // Null makes draw recompute the stroke color.
        mCurrentStrokeColor = null;
        invalidateSelf();
    }

    public void setStrokeWidth(int strokeWidth) {
        // A width change resets the stroke cache, because a width of zero or less turns the stroke
        // off.
        if (mConstantState.strokeWidth != strokeWidth) {
            mConstantState.strokeWidth = strokeWidth;
            mCurrentStrokeColor = null;
            invalidateSelf();
        }
    }

    /**
     * @param left 左上角的弧度
     * @param top 右上角的弧度
     * @param right 右下角的弧度
     * @param bottom 左下角的弧度
     */
    public void setRadius(float left, float top, float right, float bottom) {
        mConstantState.radii[0] = left;
        mConstantState.radii[1] = top;
        mConstantState.radii[2] = right;
        mConstantState.radii[3] = bottom;
        // Both flags are set so draw picks the corner mode again and rebuilds the mode-3 path.
        mRectDirty = true;
        mModeDirty = true;
        invalidateSelf();
    }

    @Override
    public void inflate(@NonNull Resources res, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs) throws IOException, XmlPullParserException {
        // Delegates with a null theme, so the attributes come from Resources.obtainAttributes.
        inflate(res, parser, attrs, null);
    }

    /**
     * Builds a new drawable from a view's attributes, or returns null when none of the fill,
     * override or stroke attributes is set.
     */
    public static CommonDrawable inflate(@NonNull Context context, @Nullable AttributeSet attrs) {
        return inflate(context, null, null, attrs, null);
    }

    /**
     * Picks the attribute source: a context's styled attributes first, else the theme's, else
     * plain resources. Returns the passed-in or newly created drawable filled from the attributes.
     * It returns null, even when a drawable was passed in, if there is no fill color, no override
     * color and no positive-width stroke with colors.
     */
    private static CommonDrawable inflate(@Nullable Context context, @Nullable Resources.Theme theme, Resources res, AttributeSet attrs, @Nullable CommonDrawable drawable) {
        TypedArray array;
        if (context != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.CommonDrawable);
        } else if (theme == null) {
            array = res.obtainAttributes(attrs, R.styleable.CommonDrawable);
        } else {
            array = theme.obtainStyledAttributes(attrs, R.styleable.CommonDrawable, 0, 0);
        }

        ColorStateList colors = array.getColorStateList(R.styleable.CommonDrawable_cmColor);
        final int pressedColor;
        final int noEnabledColor;
        final int selectedColor;
        if (colors != null && colors.isStateful()) {
            // A stateful cmColor takes over all state handling, so the single override colors are
            // left unset.
            pressedColor = noEnabledColor = selectedColor = Integer.MIN_VALUE;
        } else {
            // Integer.MIN_VALUE marks an absent attribute, so a color whose int value equals it is
            // treated as absent too.
            pressedColor = array.getColor(R.styleable.CommonDrawable_cmPressedColor, Integer.MIN_VALUE);
            noEnabledColor = array.getColor(R.styleable.CommonDrawable_cmNoEnabledColor, Integer.MIN_VALUE);
            selectedColor = array.getColor(R.styleable.CommonDrawable_cmSelectedColor, Integer.MIN_VALUE);
        }

        float strokeWidth = array.getDimension(R.styleable.CommonDrawable_cmStrokeWidth, 0);
        ColorStateList strokeColors = array.getColorStateList(R.styleable.CommonDrawable_cmStrokeColor);

        // 判断属性是否存在
        boolean exist;
        if (colors != null || pressedColor != Integer.MIN_VALUE || noEnabledColor != Integer.MIN_VALUE || selectedColor != Integer.MIN_VALUE || (strokeWidth > 0 && strokeColors != null)) {
            if (drawable == null) {
                drawable = new CommonDrawable();
            }
            exist = true;
        } else {
            drawable = null;
            exist = false;
        }

        if (exist) {
            final State state = drawable.mConstantState;
            // Without cmColor the fill is transparent, and draw then skips it.
            state.color = colors == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colors;
            state.pressedColor = pressedColor == Integer.MIN_VALUE ? null : pressedColor;
            state.noEnabledColor = noEnabledColor == Integer.MIN_VALUE ? null : noEnabledColor;
            state.selectedColor = selectedColor == Integer.MIN_VALUE ? null : selectedColor;
            state.pressable = array.getBoolean(R.styleable.CommonDrawable_cmPressable, false);

            state.strokeWidth = strokeWidth;
            state.strokeColors = strokeColors;

            if (state.pressable) {
                // cmColorOff is read only for pressable drawables; otherwise the default of 20
                // stays.
                state.colorOffset = array.getInt(R.styleable.CommonDrawable_cmColorOff, state.colorOffset);
            }

            // The strokeWidth variable is reused here for cmRadius. A positive value sets all four
            // corners; otherwise each corner attribute is read, defaulting to 0.
            strokeWidth = array.getDimension(R.styleable.CommonDrawable_cmRadius, -1);
            if (strokeWidth > 0) {
                drawable.setRadius(strokeWidth);
            } else {
                drawable.setRadius(array.getDimension(R.styleable.CommonDrawable_cmTopLeftRadius, 0),
                        array.getDimension(R.styleable.CommonDrawable_cmTopRightRadius, 0),
                        array.getDimension(R.styleable.CommonDrawable_cmBottomRightRadius, 0),
                        array.getDimension(R.styleable.CommonDrawable_cmBottomLeftRadius, 0));
            }

            // Fractions scale to 0..255 and truncate, so 0.5 gives 127; values above 1 or below 0
            // make checkAlpha throw.
            drawable.setAlpha((int) (array.getFloat(R.styleable.CommonDrawable_cmAlpha, 1.0f) * 255));
            drawable.setStrokeAlpha((int) (array.getFloat(R.styleable.CommonDrawable_cmStrokeAlpha, 1.0f) * 255));
        }

        array.recycle();
        return drawable;
    }

    /**
     * Renders the current shape with the paint as the caller set it. Alpha below 255 is applied by
     * drawing into an offscreen layer that is composited at that alpha and restored at the end; at
     * 255 the shape goes straight to the canvas.
     */
    private void draw(Paint paint, Canvas canvas, int alpha) {
        final float[] radii = mConstantState.radii;
        final boolean saveLayer = alpha < 255;
        final int saveCount;
        if (saveLayer) {
            // 透明度小于255时用图层叠加透明度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                saveCount = canvas.saveLayerAlpha(null, alpha);
            } else {
                saveCount = canvas.saveLayerAlpha(null, alpha, Canvas.ALL_SAVE_FLAG);
            }
        } else {
            saveCount = 0;
        }
        switch (mRadiusMode) {
            case 1:
                canvas.drawRect(mRectF, paint);
                break;
            case 2:
                // The radius is clamped to half the shorter side; for example, radius 30 on a
                // 40x100 rect becomes 20.
                float radius = Math.min(radii[0], Math.min(mRectF.width(), mRectF.height()) / 2);
                canvas.drawRoundRect(mRectF, radius, radius, paint);
                break;
            case 3:
                final boolean pathCreated = mPath != null;
                if (mPath == null) {
                    mPath = new Path();
                }
                // The path is rebuilt only after a bounds or radius change; otherwise the cached
                // path is drawn.
                if (mRectDirty) {
                    if (pathCreated) {
                        mPath.reset();
                    }
                    if (mRadii2 == null) {
                        mRadii2 = new float[8];
                    }
                    // Each corner uses the same x and y radius, laid out as the eight values Path
                    // expects: top-left, top-right, bottom-right, bottom-left.
                    mRadii2[0] = mRadii2[1] = radii[0];
                    mRadii2[2] = mRadii2[3] = radii[1];
                    mRadii2[4] = mRadii2[5] = radii[2];
                    mRadii2[6] = mRadii2[7] = radii[3];
                    mPath.addRoundRect(mRectF, mRadii2, Path.Direction.CCW);
                    mRectDirty = false;
                }
                canvas.drawPath(mPath, paint);
                break;
        }
        if (saveLayer) {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Holds the settings shared by every drawable made from it; the draw-time caches stay in each
     * CommonDrawable.
     */
    static class State extends ConstantState {

        private ColorStateList color;

        private boolean pressable;

        private Integer selectedColor;

        private Integer noEnabledColor;
        private Integer pressedColor;

        private ColorStateList strokeColors;
        private float strokeWidth = 0;

        /**
         * Corner radii, clockwise from top-left.
         */
        private final float[] radii = new float[4];

        /**
         * Passed to ColorUtils.offsetColor to derive the auto pressed color.
         */
        private int colorOffset = 20;


        private int alpha = 0xFF;

        private int strokeAlpha = 255;


        State() {
        }

        State(State constantState) {
            this.color = constantState.color;
            this.pressable = constantState.pressable;
            this.selectedColor = constantState.selectedColor;
            this.noEnabledColor = constantState.noEnabledColor;
            this.pressedColor = constantState.pressedColor;
            this.strokeColors = constantState.strokeColors;
            this.strokeWidth = constantState.strokeWidth;
            this.colorOffset = constantState.colorOffset;
            this.alpha = constantState.alpha;
            this.strokeAlpha = constantState.strokeAlpha;
            this.radii[0] = constantState.radii[0];
            this.radii[1] = constantState.radii[1];
            this.radii[2] = constantState.radii[2];
            this.radii[3] = constantState.radii[3];
        }

        @Override
        public @NonNull
        Drawable newDrawable() {
            // The new drawable shares this State rather than a copy of it.
            return new CommonDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            // Zero: no configuration changes are reported for this drawable.
            return 0;
        }
    }
}
