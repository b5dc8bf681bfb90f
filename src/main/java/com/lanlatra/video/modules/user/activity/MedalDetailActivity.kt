/*
 * Shows a swipeable pager of medals taken from the launching intent, with a custom dot indicator
 * and a top light image that is visible only while the current medal has isLight equal to 1. In
 * notifyShown the activity pads the toolbar below the status bar, attaches the lazily built
 * MedalPagerAdapter and binds GuideIndicator to the same ViewPager. It then sets the light from
 * the first medal and updates it on every page selection. GuideIndicator records the scroll
 * position and fractional offset from pager callbacks and draws a row of inactive dots with one
 * active dot sliding between them. It reads the page count from the pager's adapter only when
 * measured, so binding has to happen before it is measured.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.video.modules.user.bean.MedalBean
import com.lanlatra.video.modules_user.R

class MedalDetailActivity : BaseActivity(R.layout.activity_honor_detail) {

    private val viewPager by bindActivityView<ViewPager>(R.id.viewpager)
    private val indicator by bindActivityView<GuideIndicator>(R.id.indicator)
    private val toolbarLayout by bindActivityView<FrameLayout>(R.id.fl_toolbar)
    private val topLight by bindActivityView<ImageView>(R.id.iv_top_light)

    /**
     * The list comes from the "honor_medal_list" extra on first access; the adapter and both light
     * checks index it with !!, so the intent must carry a non-empty list or these calls throw.
     */
    val medalList by LazyUtils.create {
        intent.getParcelableArrayListExtra<MedalBean>("honor_medal_list")
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        // Push the toolbar below the status bar
        ViewUtil.setPaddingTop(toolbarLayout, ViewUtil.getPaddingTop(toolbarLayout) + ScreenUtils.getStatusBarHeight(context))
        viewPager.adapter = pagerAdapter
        indicator.bindViewPager(viewPager)

        // The initial page gets its light state here because onPageSelected does not fire for the
        // page shown first.
        if (medalList!![0].isLight == 1) {
            topLight.alpha = 1.0f
        } else {
            topLight.alpha = 0.0f
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                Log.d("HonorDev","onPageSelected ->position:$position")
                if (medalList!![position].isLight == 1) {
                    topLight.alpha = 1.0f
                } else {
                    topLight.alpha = 0.0f
                }
            }

        })
    }

    /**
     * Built on first access in notifyShown, when the activity (and so medalList) is available to
     * the adapter.
     */
    private val pagerAdapter by LazyUtils.create {
        MedalPagerAdapter(
            this,
            supportFragmentManager
        )
    }


    class GuideIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

        /**
         * Stays null until bindViewPager runs; without it onMeasure counts zero pages and nothing
         * is drawn.
         */
        private var pageCountSupplier: (() -> Int)? = null
        private var itemCount: Int = 0
        private var currentPage = 0
        /**
         * Fraction from 0 to 1 of the scroll from currentPage toward the next page, as reported by
         * onPageScrolled.
         */
        private var pageOffset = 0f

        private val verticalPadding = viewDpToPxFloat( 6.5f)
        private val dotSpacing = viewDpToPxFloat( 17f)
        private val dotDiameter = viewDpToPxFloat( 7f)

        private val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Redraws only when the position actually changed, avoiding repeated invalidation
                // for identical callbacks.
                if (pageOffset != positionOffset || currentPage != position) {
                    pageOffset = positionOffset
                    currentPage = position
                    invalidate()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        }

        fun bindViewPager(viewPager: ViewPager) {
            viewPager.addOnPageChangeListener(pageChangeListener)
            pageCountSupplier = { viewPager.adapter?.count ?: 0 }
        }

        private val bounds = RectF()
        private val dotRect = RectF()
        private val paint = Paint()

        private val inactiveColor = 0xFF3E3E49.toInt()
        private val activeColor =  0xFFFFFFFF.toInt()

        init {
            paint.isAntiAlias = true
            dotRect.set(0f, 0f, dotDiameter, dotDiameter)
        }

        override fun onDraw(canvas: Canvas) {
            if (itemCount == 0) {
                return
            }
            val left = Math.min(height, width).toFloat()
            paint.color = inactiveColor
            canvas.save()
            canvas.translate(0f, verticalPadding)
            canvas.save()
            // Each step advances by one gap, draws a dot, then advances by its diameter, so dot i
            // starts at (i + 1) * dotSpacing + i * dotDiameter.
            repeat(itemCount) {
                canvas.translate(dotSpacing, 0f)
                canvas.drawArc(dotRect, 0f, 360f, true, paint)
                canvas.translate(dotDiameter, 0f)
            }
            canvas.restore()
            paint.color = activeColor
            // Same formula as the inactive dots plus the offset times one dot-and-gap step; for
            // page 1 at offset 0.5 this gives 12 + 7 + 34 = 53 dp, halfway between dot 1 at 41 dp
            // and dot 2 at 65 dp.
            canvas.translate(
                pageOffset * (dotSpacing + dotDiameter) + currentPage * dotDiameter + (currentPage + 1) * dotSpacing,
                0f
            )
            canvas.drawArc(dotRect, 0f, 360f, true, paint)
            canvas.restore()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // The layout editor preview has no bound pager, so it shows three dots.
            itemCount = if (isInEditMode) 3 else pageCountSupplier?.invoke() ?: 0
            if (itemCount == 0) {
                return
            }
            // One gap before each dot and one after the last; three pages give 3 * 7 + 4 * 17 = 89
            // dp wide and 7 + 2 * 6.5 = 20 dp tall.
            val width =
                (itemCount * dotDiameter + dotSpacing * (itemCount + 1)).toInt()
            val height = (dotDiameter + verticalPadding * 2).toInt()
            setMeasuredDimension(width, height)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        }
    }
}
