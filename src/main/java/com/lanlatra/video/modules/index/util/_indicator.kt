/*
 * Skin appliers for the gradient line indicator, and an extension that fills a MagicIndicator with
 * a CommonNavigator of text tabs. initDefaultIndicator builds an adapter from a count and a title
 * getter; each title click passes its index to selectedListener, and an optional decorator may
 * replace a title view. With useSkin false, the indicator is bound to gradientBackground and
 * titles get fixed default colours. With useSkin true, both the applier and the colours are picked
 * from the skin current when the views are created, and the navigator is bound to
 * NavigatorRefreshApplier so a skin application makes it create them again. In adjust mode, tab
 * weights come from measured title widths.
 */
package com.lanlatra.video.modules.index.util

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import cn.dradera.skin2.SkinApplier
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.bindSkin
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.basic.util.viewSpToPxFloat
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as PagerTitleTextView
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.widget.GradientLinePagerIndicator
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.jetbrains.anko.withAlpha

/**
 * The line starts at skin colour 1; the default skin ends at a fixed opaque colour, and other
 * skins fade to the same colour at alpha 150 of 255.
 */
val gradientBackground = SkinApplier<GradientLinePagerIndicator> { _, indicator, skin ->
    indicator.startColor = skin.getColor(1)
    if (skin.isDefault()) {
        indicator.endColor = 0xFF5BA7F3.toInt()
    } else {
        indicator.endColor = skin.getColor(1).withAlpha(150)
    }
}

/**
 * In day mode the skin is ignored and the line is solid white; in night mode it runs from skin
 * colour 1 to a fixed colour.
 */
val plainBackground = SkinApplier<GradientLinePagerIndicator> { _, indicator, skin ->
    val context = indicator.context
    if (!context.isNightMode()) {
        indicator.startColor = 0xFFFFFFFF.toInt()
        indicator.endColor = 0xFFFFFFFF.toInt()
    } else {
        indicator.startColor = skin.getColor(1)
        indicator.endColor = 0xFF5BA7F3.toInt()
    }
}

/**
 * count is read on every getCount call, and titleGetter is called for both view creation and width
 * measuring, so it must give stable text for each index.
 */
fun MagicIndicator.initDefaultIndicator(count: Int, titleGetter: (Int) -> String, selectedListener: (Int) -> Unit, adjustMode: Boolean = false, decorator: ((IPagerTitleView) -> IPagerTitleView?)? = null, useSkin: Boolean = false) {
    val commonNavigator = CommonNavigator(context).apply {
        this.isAdjustMode = adjustMode
        adapter = object : CommonNavigatorAdapter() {
            // Created on first use in adjust mode and kept for all later measurements.
            private var textPaint: Paint? = null
            // The -1 sentinel means no reference width has been measured yet; once set it is never
            // reset, even if titles change.
            private var cachedMeasure: Float = -1F

            override fun getCount(): Int = count

            override fun getIndicator(context: Context): IPagerIndicator = GradientLinePagerIndicator(context).apply {
                this.mode = 2
                this.lineHeight = dpToPxFloat(context, 3f)
                this.lineWidth = dpToPxFloat(context, 10f)
                this.roundRadius = dpToPxFloat(context, 1.5f)
                // Without skin support the gradient applier is bound, applied at once and kept in
                // sync with later skin changes.
                if (!useSkin) {
                    this.bindSkin(appliers = listOf(gradientBackground), applyImmediately = true, observeChanges = true)
                    return@apply
                }
                // The applier is chosen once from the skin current at creation: a non-default skin
                // gets plainBackground. A later switch takes effect only when the navigator asks
                // for a new indicator.
                val helper = SkinManager.getInstance()
                this.bindSkin(appliers = listOf(
                    if (!helper.currentSkin.isDefault()) plainBackground
                    else gradientBackground
                ), applyImmediately = true, observeChanges = true)
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView = PagerTitleTextView(context).apply {
                // Normal and selected sizes are equal, so selection changes colour and weight but
                // not text size.
                this.normalTextSize = context.spToPxFloat(18f)
                this.selectedTextSize = context.spToPxFloat(18f)
                if (!useSkin) {
                    setSelectedColor(context.getColorCompat(R.color.colorDefaultText))
                    setNormalColor(context.getColorCompat(R.color.colorIndicatorGray))
                } else {
                    val helper = SkinManager.getInstance()
                    // Under a non-default skin both states are white, so the selected tab differs
                    // from the others only by bold text and the indicator.
                    if (!helper.currentSkin.isDefault()) {
                        setSelectedColor(context.getColorCompat(R.color.colorWhite))
                        setNormalColor(context.getColorCompat(R.color.colorWhite))
                    } else {
                        setSelectedColor(context.getColorCompat(R.color.colorDefaultText))
                        setNormalColor(context.getColorCompat(R.color.colorIndicatorGray))
                    }
                }
                this.selectedBold = true
                this.text = titleGetter(i)
                setOnClickListener {
                    selectedListener(i)
                }
            }.let { decorator?.invoke(it) ?: it }

            override fun getTitleWeight(context: Context, i: Int): Float {
                // Outside adjust mode the library's default weight is used unchanged.
                if (!adjustMode) return super.getTitleWeight(context, i)
                val paint = textPaint ?: TextPaint().apply {
                    // Text size 18sp matches the title views, so measured widths track what is
                    // drawn.
                    this.textSize = this@initDefaultIndicator.viewSpToPxFloat(18F)
                    textPaint = this
                }
                val text = titleGetter(i)
                // The first title's width is the reference; later titles are pulled halfway towards it
                return if (cachedMeasure == -1F) {
                    // Whichever title is measured while the sentinel is set becomes the reference
                    // and keeps its raw width.
                    paint.measureText(text).apply {
                        cachedMeasure = this
                    }
                } else {
                    paint.measureText(text)
                        .let { it - (it - cachedMeasure) * 0.5F }
                }
            }
        }
    }
    if (useSkin) {
        // Only the skin-aware setup rebinds the navigator, since only then do its views read the
        // current skin at creation.
        commonNavigator.bindSkin(appliers = listOf(NavigatorRefreshApplier()))
    }
    // Attaching the navigator makes it take this adapter's views and show them in the
    // MagicIndicator.
    setNavigator(commonNavigator)
}
