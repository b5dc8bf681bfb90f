/*
 * Restyles individual views whenever the active Skin changes, with each nested class handling one
 * kind of view or widget. Each apply branches on skin.isDefault(): the default skin restores
 * resource colors or drawables or clears tint, and other skins take colors from skin.getColor or
 * drawables from the skin's resource groups. The applicators keep no state, except the seek bar
 * applicator, which keeps its layout listener between calls. Where the view is not yet attached or
 * laid out, work is deferred through view.post or a global layout listener.
 */
package com.lanlatra.skin_lib

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import cn.dradera.skin2.ColorStateListUtils
import cn.dradera.skin2.DrawableSkinApplicators
import cn.dradera.skin2.DrawableUtils
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinApplicator
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.SkinView
import cn.dradera.skin2.applicators.BaseSkinApplicator
import com.jaygoo.widget.RangeSeekBar
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.activity
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getColorStateList2
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.setLightStatusBar
import com.lanlatra.basic.util.unwrapDrawable
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.resource.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.withAlpha

/**
 * Each nested class is created with context and attrs (two of them also have a no-arg constructor)
 * and is called through apply with the view and the skin to show.
 */
object SkinApplicators {

    class CreatePlayerRoomBtnSp(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<ShadowContainer>(context, attrs) {

        override fun apply(skinView: SkinView?, view: ShadowContainer, skin: Skin) {
            // Default skin takes the fill from a selector resource and a fixed shadow color; other
            // skins build both from skin color indices.
            if (skin.isDefault()) {
                view.bgColor =
                    view.context.getColorStateList2(R.color.color_main_fore_text_selector)
                view.shadowColor = ColorStateList.valueOf(0x782E6EE2)
            } else {
                // Order matters here: ColorStateList uses the first spec that matches, so the
                // pressed entry must come before the empty spec, which matches every state and
                // would otherwise hide the pressed color.
                view.bgColor = ColorStateList(arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(),
                ), intArrayOf(
                    skin.getColor(2),
                    skin.getColor(1)
                ))

                // withAlpha(100) keeps the RGB of the fill color and sets alpha to 100 of 255, so
                // the shadow is a translucent copy of the normal fill.
                view.shadowColor = ColorStateList.valueOf(skin.getColor(1).withAlpha(100))
            }
        }
    }

    /**
     * 设置弹幕开关图标
     *
     */
    class DanmakuSwitchSkinApplicator(
        context: Context?,
        attrs: AttributeSet?
    ) : BaseSkinApplicator<ImageView>(context, attrs) {
        /**
         * Expects the image drawable to unwrap to a StateListDrawable whose state 0 entry is a
         * LayerDrawable; only layer 1 of that entry is tinted or cleared, and the other layers
         * keep their look.
         */
        override fun apply(skinView: SkinView, view: ImageView, skin: Skin) {
            // Any failed cast or missing layer is swallowed here, so a drawable with a different
            // structure is left as it is instead of stopping the skin pass.
            runCatching {
                val drawable = view.drawable
                val stateListDrawable = drawable.unwrapDrawable() as StateListDrawable
                val selectedDrawable = DrawableUtils.getStateDrawable(stateListDrawable, 0)
                val layerDrawable = selectedDrawable as LayerDrawable
                val selectedDrawable2 = layerDrawable.getDrawable(1)
                if (skin.isDefault()) {
                    DrawableUtils.clearTint(selectedDrawable2)
                } else {
                    DrawableUtils.tint(selectedDrawable2, skin.getColor(1))
                }
            }
        }
    }

    class HomeLogoSkinApplicator(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attrs) {

        /**
         * Default skin sets the logo margin to 0 and the search view margin to 17dp; other skins
         * set both to 7dp. tv_search is found through the logo's parent, so both views must share
         * one ViewGroup.
         */
        private fun updateLogoMargins(view: View, skin: Skin) {
            // A null parent makes the cast fail and a missing tv_search fails too; runCatching
            // then leaves both margins unchanged.
            runCatching {
                ViewUtil.setLeftMargin(view, if (skin.isDefault()) 0 else viewDpToPx(view, 7f))

                val parent = view.parent as ViewGroup
                val searchView = parent.findViewById<View>(R.id.tv_search)
                ViewUtil.setLeftMargin(
                    searchView,
                    if (skin.isDefault()) viewDpToPx(searchView, 17f) else viewDpToPx(searchView, 7f)
                )
                searchView.requestLayout()
            }
        }

        override fun apply(skinView: SkinView, view: ImageView, skin: Skin) {
            if (skin.isDefault()) {
                view.setImageResource(R.drawable.ic_index_home_top_logo)
            } else {
                view.setImageResource(R.drawable.ic_skin_home_logo)
            }
            // The posted runnable captures the skin passed to this call and runs once the view has
            // a parent.
            if (view.parent == null) {
                //在inflate中调用parent还是空的
                view.post { updateLogoMargins(view, skin) }
            } else {
                updateLogoMargins(view, skin)
            }
        }

    }

    /**
     * 首页列表标题左侧渐变背景
     *
     */
    class HomeTitleLeftDrawableApplicator(
        context: Context?,
        attrs: AttributeSet?
    ) : BaseSkinApplicator<TextView>(context, attrs) {
        /**
         * Only a GradientDrawable on the left is handled; a null or other drawable is ignored. The
         * default skin swaps in a fresh resource drawable and passes the other three compound
         * drawables through unchanged.
         */
        override fun apply(skinView: SkinView?, textView: TextView, skin: Skin) {
            val drawables = textView.compoundDrawables
            val drawableLeft = drawables[0]
            if (drawableLeft is GradientDrawable) {
                if (skin.isDefault()) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        textView.context
                            .getDrawableCompat(R.drawable.bg_lndex_home_column_title_line),
                        drawables[1],
                        drawables[2],
                        drawables[3]
                    )
                } else {
                    // mutate() so the new colors stay on this drawable and do not reach other
                    // views that share its constant state.
                    drawableLeft.mutate()
                    // Colors come from SkinManager's current skin here, not from the skin
                    // parameter.
                    val skin = SkinManager.getInstance().currentSkin
                    val colorAccent = skin.getColor(1)
                    // Two-stop gradient from the accent color at alpha 150 to the full accent
                    // color.
                    drawableLeft.colors = intArrayOf(
                        colorAccent.withAlpha(150),
                        colorAccent
                    )
                }
            }
        }
    }

    class ImageViewSkinApplicator(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attrs) {

        override fun apply(skinView: SkinView, view: ImageView, skin: Skin) {
            if (skin.isDefault()) {
                DrawableUtils.clearTint(view.drawable)
            } else {
                DrawableUtils.tint(view.drawable, skin.getColor(1))
            }
        }
    }

    class MeCenterMenuApplicator(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<TextView>(context, attrs) {

        /**
         * compoundDrawables is ordered left, top, right, bottom, so index 1 is the top icon; if
         * there is none, nothing changes.
         */
        override fun apply(skinView: SkinView, textView: TextView, skin: Skin) {
            textView.compoundDrawables[1]?.let {
                if (skin.isDefault()) {
                    DrawableUtils.clearTint(it)
                } else {
                    DrawableUtils.tint(it, skin.getColor(1))
                }
            }
        }
    }

    class MeFragmentBgSkinApplicator(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attrs) {

        /**
         * Default skin picks the day or night background from the current night mode; other skins
         * load the drawable from resource group 8, keyed by index_me_top_bg_v2.
         */
        override fun apply(skinView: SkinView, view: ImageView, skin: Skin) {
            if (skin.isDefault()) {
                val isNightMode = view.context.isNightMode
                if (isNightMode) {
                    view.setBackgroundResource(R.drawable.index_me_top_nightv2)
                } else {
                    view.setBackgroundResource(R.drawable.index_me_top_v2)
                }
            } else {
                val drawable =
                    skin.getResourceGroup(8).getResource(R.id.index_me_top_bg_v2).getDrawable(view.context)
                view.background = drawable
            }
        }
    }

    /**
     * 切换设置
     *
     */
    class SwitchSkinApplicator : SkinApplicator<SwitchButton> {

        /**
         * Hands the switch's back drawable to the shared drawable applicators; a null back
         * drawable is skipped.
         */
        override fun apply(skinView: SkinView, view: SwitchButton, skin: Skin) {
            view.backDrawable?.let { drawable ->
                DrawableSkinApplicators.getInstance().applySkin(
                    drawable,
                    skinView,
                    skin
                )
            }
        }
    }

    /**
     * 设置文本颜色
     *
     */
    class TextColor2SkinApplicator : SkinApplicator<SimpleTextView> {
        constructor(context: Context?, attrs: AttributeSet?)

        constructor()

        /**
         * Derives the new color list from the view's existing textColor; when textColor is null
         * the text color stays as it is.
         */
        override fun apply(skinView: SkinView, view: SimpleTextView, skin: Skin) {
            view.textColor?.let {
                view.setTextColor(ColorStateListUtils.applySkin(it, skin))
            }
        }
    }

    /**
     * Open so that ToolbarSkinApplicator can reuse this background handling before adding its own.
     */
    open class ToolbarBgSkinApplicator(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<View>(context, attrs) {
        override fun apply(skinView: SkinView?, view: View, skin: Skin) {
            // Default skin removes the background entirely instead of restoring an earlier one;
            // other skins fill it with skin color 1.
            if (skin.isDefault()) {
                view.background = null
            } else {
                view.backgroundColor = skin.getColor(1)
            }
        }
    }

    class ToolbarImageViewColorSkinApplicator(context: Context?, attrs: AttributeSet?) :
        BaseSkinApplicator<ImageView>(context, attrs) {

        override fun apply(skinView: SkinView, view: ImageView, skin: Skin) {
            if (skin.isDefault()) {
                DrawableUtils.clearTint(view.drawable)
            } else {
                // Non-default skins tint with the white resource color, not with a skin color.
                val defColor = view.context.getColorCompat(R.color.colorWhite)
                DrawableUtils.tint(view.drawable, defColor)
            }
        }
    }

    /**
     * 状态栏
     *
     */
    class ToolbarSkinApplicator(context: Context?, attrs: AttributeSet?) :
        ToolbarBgSkinApplicator(context, attrs) {

        /**
         * The view must be a DefaultTitleBar; the cast below throws for any other view.
         */
        override fun apply(
            skinView: SkinView?,
            v: View,
            skin: Skin
        ) {
            super.apply(skinView, v, skin)
            val toolbar = v as DefaultTitleBar
            val activity = toolbar.context.activity
            // Dark status bar icons are requested only for the default skin; other skins pair this
            // with a white back icon and a white title.
            activity?.window?.setLightStatusBar(skin.isDefault())
            if (skin.isDefault()) {
                DrawableUtils.clearTint(toolbar.backView.drawable)
                toolbar.titleView.setTextColor(toolbar.context.getColorCompat(R.color.colorDefaultTitleText))
            } else {
                val textColor = toolbar.context.getColorCompat(R.color.colorWhite)
                DrawableUtils.tint(toolbar.backView.drawable, textColor)
                toolbar.titleView.setTextColor(textColor)
            }
        }
    }

    class ToolbarTextColorSkinApplicator : SkinApplicator<View> {
        constructor(context: Context?, attrs: AttributeSet?)

        constructor()

        override fun apply(skinView: SkinView, view: View, skin: Skin) {
            // TextView is checked first, so the second branch only runs for a SimpleTextView that
            // is not a TextView; any other view is left unchanged.
            if (view is TextView) {
                if (skin.isDefault()) {
                    view.setTextColor(view.context.getColorCompat(R.color.colorDefaultTitleText))
                } else {
                    view.setTextColor(view.context.getColorCompat(R.color.colorWhite))
                }
            } else if (view is SimpleTextView) {
                if (skin.isDefault()) {
                    view.setTextColor(view.context.getColorCompat(R.color.colorDefaultTitleText))
                } else {
                    view.setTextColor(view.context.getColorCompat(R.color.colorWhite))
                }
            }
        }
    }

    class VolumeRangeSeekBarApplicator(
        context: Context?,
        attrs: AttributeSet?
    ) : BaseSkinApplicator<RangeSeekBar>(context, attrs) {
        /**
         * Holds the listener added by the last apply so the next call can remove it; each
         * applicator instance keeps at most one registered listener.
         */
        private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        override fun apply(skinView: SkinView?, bar: RangeSeekBar, skin: Skin) {
            // Both colors are read from SkinManager's current skin rather than the skin parameter.
            val colorAccent = SkinManager.getInstance().currentSkin.getColor(1)
            val colorOnBackground = SkinManager.getInstance().currentSkin.getColor(1)
            // The track color is a fixed grey; only the progress color follows the skin.
            bar.setProgressColor(0xFFD8D8D8.toInt(), colorOnBackground)

            // Removing the old listener first stops listeners from piling up across repeated
            // applies; with the default skin none is added again.
            layoutListener?.let { bar.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            layoutListener = null
            if (!skin.isDefault()) {
                // The listener captures w and h, starting at 0, so the first layout with a nonzero
                // size always sets the thumb.
                var w = 0
                var h = 0
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    // The thumb is replaced only when the size changes. For example, a first
                    // layout at 600x40 differs from 0x0 and sets it, later passes at 600x40 skip
                    // it, and a resize to 900x40 sets it again with a freshly loaded, tinted
                    // drawable.
                    if (bar.width != w || bar.height != h) {
                        w = bar.width
                        h = bar.height
                        val leftBar = bar.leftSeekBar
                        val drawable = leftBar.context.getDrawableCompat(
                            R.drawable.bg_video_player_progress_bar_thumb2
                        )
                        DrawableUtils.tint(drawable, colorAccent)
                        leftBar.setThumbDrawable(drawable)
                    }
                }
                layoutListener = listener
                bar.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }
}
