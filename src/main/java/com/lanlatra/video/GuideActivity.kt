/*
 * Shows an onboarding screen. A ViewPager2 pages through three full-screen images while a custom
 * dot indicator follows the scroll, and on the last page the indicator and skip button give way to
 * a start button. Both buttons store a version flag in shared preferences and then navigate to the
 * main route with a callback from createFinishCallback. All wiring happens in notifyShown, which
 * sets the adapter before binding the indicator so the indicator can later read the item count
 * through the pager.
 */
package com.lanlatra.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.LayoutViewHolder
import com.lanlatra.basic.util.createFinishCallback
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.SimpleTextView
import com.kapu.kpspkp.R

class GuideActivity : BaseActivity() {

    private val pager by lazy<ViewPager2> { findViewById(R.id.ag3) }
    private val indicator by lazy<GuideIndicator> { findViewById(R.id.mg) }
    private val startView by lazy<SimpleTextView> { findViewById(R.id.tv_start) }
    private val skipView by lazy<SimpleTextView> { findViewById(R.id.tv_skip) }

    /**
     * Each item is an ImageView created in onCreateViewHolder, so the holder's cast in bind always
     * holds; the item count equals the number of image resources.
     */
    private class GuideImageAdapter : RecyclerView.Adapter<LayoutViewHolder>() {

        private val imageResIds = arrayListOf(
            R.drawable.n3,
            R.drawable.n4,
            R.drawable.n6
        )

        inner class GuideImageViewHolder(itemView: View) : LayoutViewHolder(itemView) {
            override fun bind(position: Int) {
                (itemView as ImageView).setImageResource(imageResIds[position])
            }
        }

        override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
            val itemView = ImageView(parent.context)
            // ViewPager2 requires its pages to fill the pager, hence MATCH_PARENT in both
            // directions.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            itemView.scaleType = ImageView.ScaleType.CENTER_CROP
            return GuideImageViewHolder(
                itemView
            )
        }

        override fun getItemCount(): Int {
            return imageResIds.size
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.an
    }

    override fun notifyShown() {
        // The adapter must be set first because the indicator's page count comes from
        // pager.adapter when it measures.
        pager.adapter = GuideImageAdapter()
        indicator.bindViewPager(pager)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // With three images, position 2 is the last, so it shows only the start button;
            // positions 0 and 1 show the indicator and skip button instead.
            override fun onPageSelected(position: Int) {
                val adapter = pager.adapter as GuideImageAdapter
                if (position == adapter.getItemCount() - 1) {
                    indicator.visibility = View.GONE
                    skipView.visibility = View.GONE
                    startView.visibility = View.VISIBLE
                } else {
                    indicator.visibility = View.VISIBLE
                    skipView.visibility = View.VISIBLE
                    startView.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        skipView.setOnClickListener(::openMainOnStart)
        startView.setOnClickListener(::openMainOnStart)

        // Without a navigation bar, the bottom padding of the start button and the indicator is
        // reduced by 18 dp, moving both lower on screen.
        if (!ScreenUtils.hasNavigationBar(this)) {
            val bottomPadding = dpToPx(18f)
            ViewUtil.setBottomPadding(startView, ViewUtil.getBottomPadding(startView) - bottomPadding)
            ViewUtil.setBottomPadding(indicator, ViewUtil.getBottomPadding(indicator) - bottomPadding)
        }
    }

    /**
     * Draws one grey dot per page plus one blue dot that slides between positions as the pager
     * scrolls. pageCount is refreshed only in onMeasure, while position and offset come from the
     * pager callback.
     */
    class GuideIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

        /**
         * This stays null until bindViewPager is called, and it reads the adapter lazily so a
         * later adapter change is seen at the next measure.
         */
        private var pageCountProvider: (() -> Int)? = null

        private var pageCount = 0
        private var pageOffset = 0f
        private var currentPage = 0

        private val inactiveColor: Int = 0xFFE8E8E8.toInt()
        private val activeColor: Int = 0xFF2E6EE2.toInt()
        private val topPadding = viewDpToPxFloat(6.5f)
        private val dotStride = viewDpToPxFloat(17f)
        private val dotDiameter = viewDpToPxFloat(7f)

        private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Redraws only when the position or the offset actually changes.
                if (pageOffset != positionOffset || currentPage != position) {
                    pageOffset = positionOffset
                    currentPage = position
                    invalidate()
                }
            }
        }

        fun bindViewPager(viewPager2: ViewPager2) {
            viewPager2.registerOnPageChangeCallback(pageChangeListener)
            pageCountProvider = {
                viewPager2.adapter?.itemCount ?: 0
            }
        }

        private val bounds = RectF()
        private val paint = Paint().apply {
            isAntiAlias = true
        }

        private val dotRect = RectF(
            0f, 0f, dotDiameter, dotDiameter
        )

        /**
         * Dot i has its left edge at (i+1)*stride + i*diameter. The active dot adds
         * offset*(stride+diameter), so with a 17 dp stride and 7 dp diameter, page 1 at offset 0.5
         * lands at 0.5*24 + 7 + 34 = 53 dp, halfway between dot 1 at 41 dp and dot 2 at 65 dp.
         */
        override fun onDraw(canvas: Canvas) {
            if (pageCount == 0) {
                return
            }
            val maxRadius = kotlin.math.min(height, width)


            paint.color = inactiveColor
            canvas.save()
            canvas.translate(0f, topPadding)
            // The inner save and restore undo the per-dot translations, so the active dot is
            // positioned from the left edge, below the top padding.
            canvas.save()
            repeat(pageCount) {
                canvas.translate(dotStride, 0f)
                canvas.drawArc(dotRect, 0f, 360f, true, paint)
                canvas.translate(dotDiameter, 0f)
            }
            canvas.restore()

            paint.color = activeColor
            canvas.translate(
                pageOffset * (dotStride + dotDiameter) + currentPage * dotDiameter
                        + (currentPage + 1) * dotStride,
                0f
            )
            canvas.drawArc(dotRect, 0f, 360f, true, paint)
            canvas.restore()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // In the layout editor there is no pager, so three dots are assumed for preview.
            pageCount = if (isInEditMode) {
                3
            } else {
                pageCountProvider?.invoke() ?: 0
            }
            if (pageCount == 0) {
                return
            }
            // The width is pageCount dots plus a stride gap before each dot and one after the
            // last; for three pages that is 3*7 + 4*17 = 89 dp, and the height is 6.5*2 + 7 = 20
            // dp. The measure specs are not consulted.
            val desiredWidth =
                (pageCount * dotDiameter + dotStride * (pageCount + 1))
            val desiredHeight = topPadding * 2 + dotDiameter
            setMeasuredDimension(desiredWidth.toInt(), desiredHeight.toInt())
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        }
    }

    /**
     * Shared by both buttons: it writes version_code 1 under version_config, then routes to the
     * main screen.
     */
    private fun openMainOnStart(view: View) {
        getContext().getSharedPreferences("version_config", Context.MODE_PRIVATE)
            .edit()
            .putInt("version_code", 1)
            .apply()
        ARouter.getInstance().build("/index/main")
            .navigation(getContext(), createFinishCallback())
    }

}
