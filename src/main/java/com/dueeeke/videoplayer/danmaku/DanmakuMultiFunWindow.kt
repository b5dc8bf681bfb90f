/*
 * A full-size overlay that shows the like, plus, bomb and report buttons next to one chosen item
 * and reports button clicks to danmakuControllerView.onDanmakuMultiFunClickListener. show stores
 * the item in mDanmaku, refreshes button state through update, attaches the view to the given
 * parent and schedules a hide after 10 seconds. onLayout places the inflated ShadowContainer
 * (child 0) below the item, or above it when there is no room, and keeps it inside the view.
 * startBomb plays the bomb animation over the bomb button and sets mAnim, which blocks show and
 * hide until the animation ends.
 */
package com.dueeeke.videoplayer.danmaku

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import cn.dradera.danmaku.b.a.d

import com.dueeeke.videoplayer.R
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.bean2.DanmakuBean

import java.lang.ref.SoftReference

import kotlin.math.max
import kotlin.math.min

import org.jetbrains.anko.doAsync

@SuppressLint("ViewConstructor")
class DanmakuMultiFunWindow
@JvmOverloads
internal constructor(
    internal val danmakuControllerView: DanmakuControllerView,
    attributeSet: AttributeSet? = null
) : FrameLayout(danmakuControllerView.context, attributeSet), View.OnClickListener {

    companion object {
        /**
         * Shared by all instances and held softly, so a loaded drawable is reused by later windows
         * but can still be reclaimed under memory pressure.
         */
        var BOMB_DRAWABLE: SoftReference<Drawable?>? = null
    }

    // At most one pending auto-hide task; delayHide replaces it and disHideRunnable clears it.
    private var mHideRunnable: HideRunnable? = null

    private val mIvLike: ImageView
    private val mIvPlus: ImageView
    private val mIvBomb: ImageView
    // Created in code rather than inflated; added after the layout so it is drawn on top and is
    // never child 0.
    private val mIvAnimBomb: ImageView
    private val mIvReport: ImageView

    // True while the bomb animation runs; show and hide return early during that time so the
    // animation is not cut off.
    private var mAnim = false

    // Null while hidden, which makes onClick, onLayout and update do nothing.
    private var mDanmaku: d? = null

    init {
        val context = getContext()
        LayoutInflater.from(context).inflate(R.layout.layout_danmaku_multi_fun_window, this, true)
        mIvLike = findViewById(R.id.iv_like)
        mIvPlus = findViewById(R.id.iv_plus)
        mIvBomb = findViewById(R.id.iv_bomb)
        mIvReport = findViewById(R.id.iv_report)

        mIvAnimBomb = ImageView(context)

        mIvLike.setOnClickListener(this)
        mIvPlus.setOnClickListener(this)
        mIvBomb.setOnClickListener(this)
        mIvReport.setOnClickListener(this)

        // On a cache miss, the drawable is loaded on a background thread and applied through post,
        // because views and the shared cache are touched only on the main thread.
        val cache = BOMB_DRAWABLE?.get()
        if (cache != null) {
            mIvAnimBomb.setImageDrawable(cache)
        } else doAsync {
            val bombDrawable = context.getDrawableCompat(R.drawable.anim_danmaku_bomb)
            post {
                BOMB_DRAWABLE = SoftReference(bombDrawable)
                mIvAnimBomb.setImageDrawable(bombDrawable)
            }
        }

        // Stays invisible until startBomb; its width is fixed at 70dp and its height wraps the
        // drawable.
        mIvAnimBomb.visibility = View.INVISIBLE
        val ivBombSize = context.dpToPx(70f).toInt()
        addView(
            mIvAnimBomb,
            LayoutParams(ivBombSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    // Clears the enabled flag as well as removing the callback, so an already dequeued instance
    // that still runs does nothing.
    private fun disHideRunnable() {
        val hideRunnable = mHideRunnable ?: return
        hideRunnable.enabled = false
        removeCallbacks(hideRunnable)
        mHideRunnable = null
    }

    // Cancels any earlier pending hide first, so only the latest delay counts.
    fun delayHide(delay: Long) {
        disHideRunnable()

        mHideRunnable = HideRunnable()
        postDelayed(mHideRunnable, delay)
    }

    // Returns true while animating without touching anything; otherwise calls H() on the current
    // item, clears it and returns ViewUtil.removeFromParent's result.
    fun hide(): Boolean {
        if (mAnim) {
            return true
        }
        mDanmaku?.let {
            it.H()
            mDanmaku = null
        }
        return ViewUtil.removeFromParent(this)
    }

    override fun onClick(v: View) {
        val danmaku = mDanmaku ?: return
        danmakuControllerView.onDanmakuMultiFunClickListener.invoke(this, v.id, danmaku)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Children are placed by hand here, and only while an item is set.
        val danmaku = mDanmaku ?: return
        val shadowContainer = getChildAt(0) as ShadowContainer
        val padding = viewDpToPx(4f)
        // The item's vertical bounds are widened by 4dp; when l is nonzero, o is also subtracted
        // from the top and p added to the bottom.
        val danmakuTop = if (danmaku.l != 0) {
            danmaku.l() - danmaku.o
        } else {
            danmaku.l()
        } - padding
        val danmakuBottom = (if (danmaku.l != 0) {
            danmaku.d() + danmaku.p
        } else {
            danmaku.d()
        } + padding)
        val danmakuBodyLeft = danmaku.g()
        val danmakuBodyRight = danmaku.i()
        val danmakuCenterX = left + danmakuBodyLeft + (danmakuBodyRight - danmakuBodyLeft) / 2
        val danmakuLeft = danmakuCenterX - shadowContainer.measuredWidth / 2

        // errorX records how far the centred container had to shift to fit. Example: a 200px
        // container centred at x=50 gives left -50, so errorX=-50 and left=0. Centred at 1050 in a
        // 1080px view, it gives right 1150, so errorX=70 and left=880.
        var errorX = 0f

        var finalLeft = danmakuLeft.toFloat()
        if (finalLeft < 0) {
            errorX = finalLeft
            finalLeft = 0f
        }

        var finalRight = finalLeft + shadowContainer.measuredWidth
        if (finalRight > measuredWidth) {
            errorX = finalRight - measuredWidth
            finalRight = measuredWidth.toFloat()
            finalLeft = finalRight - shadowContainer.measuredWidth
        }

        // Placed just below the item by default. If it would pass the bottom edge, it moves above
        // danmakuTop and the corner position is switched from 2 to 3.
        var finalTop = top + danmakuBottom
        var finalBottom = finalTop + shadowContainer.measuredHeight
        if (finalBottom > measuredHeight) {
            //上移
            finalTop = danmakuTop - shadowContainer.measuredHeight
            finalBottom = finalTop + shadowContainer.measuredHeight
            shadowContainer.setCornerPosition(3)
        } else {
            shadowContainer.setCornerPosition(2)
        }

        // The pointer offset follows the item centre, clamped between half the container height
        // and the width minus that minus the corner width. Example: width 200, height 40, corner
        // 20, errorX -50 gives mid=100-10-50=40, which lies in [20,160], so 40 is kept.
        val cornerSize = shadowContainer.measuredHeight / 2f
        val max = shadowContainer.measuredWidth - cornerSize - shadowContainer.cornerSize.x

        val mid = (shadowContainer.measuredWidth / 2f - (shadowContainer.cornerSize.x / 2f)+ errorX).toInt().toFloat()

        shadowContainer.cornerOff = min(max(cornerSize, mid), max)

        shadowContainer.layout(
            finalLeft.toInt(),
            finalTop.toInt(),
            finalRight.toInt(),
            finalBottom.toInt()
        )

        // Centres the animation overlay on the bomb button's rect relative to this view.
        val ivBomb = ViewUtil.getRelativeRect(mIvBomb, this)
        val ivAnimBombLeft =
            ivBomb.left + (ivBomb.width() - mIvAnimBomb.measuredWidth) / 2
        val ivAnimBombTop =
            ivBomb.top + (ivBomb.height() - mIvAnimBomb.measuredHeight) / 2
        mIvAnimBomb.layout(
            ivAnimBombLeft,
            ivAnimBombTop,
            ivAnimBombLeft + mIvAnimBomb.measuredWidth,
            ivAnimBombTop + mIvAnimBomb.measuredHeight
        )
    }

    fun show(parent: ViewGroup, danmaku: d) {
        // Showing the same item again only restarts the 10-second timer. A new item calls H() on
        // the old one and I() on the new one. If the view is already attached to this parent,
        // requestLayout makes onLayout reposition it for the new item.
        if (mAnim) {
            return
        }
        disHideRunnable()
        if (mDanmaku == danmaku) {
            delayHide(10 * 1000L)
            return
        }
        mDanmaku?.H()
        mDanmaku = danmaku
        danmaku.I()
        update()
        if (this.parent != parent) {
            (this.parent as? ViewGroup)?.removeView(this)
            parent.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            requestLayout()
        }
        delayHide(10 * 1000L)
    }

    /**
     * 开始爆炸
     */
    fun startBomb(complete: () -> Unit) {
        // The drawable is null until the background load finishes, so in that case the method
        // hides and completes at once.
        val anim = mIvAnimBomb.drawable as? AnimationDrawable
        if (anim == null) {
            hide()
            complete()
            return
        }
        mIvAnimBomb.visibility = View.VISIBLE
        mIvBomb.visibility = View.INVISIBLE
        // Stopping first makes the animation restart from its first frame.
        anim.stop()
        anim.start()
        mAnim = true
        // The delay is the sum of the frame durations, for example 10 frames of 50ms gives 500ms.
        // mAnim is cleared before hide() so that hide is not skipped.
        var totalDuration = 0
        for (n in 0 until anim.numberOfFrames) {
            totalDuration += anim.getDuration(n)
        }
        postDelayed({
            mAnim = false
            mIvAnimBomb.visibility = View.INVISIBLE
            mIvBomb.visibility = View.VISIBLE
            hide()
            complete()
        }, totalDuration.toLong())
    }

    fun update() {
        val danmaku = mDanmaku ?: return
        // The cast throws if e does not hold a DanmakuBean.
        val danmakuBean = danmaku.e as DanmakuBean
        mIvLike.isSelected = danmakuBean.isLike == 1
        val danmakuUid = danmakuBean.memberId
        // The report button is hidden when the item's memberId equals the current user's id.
        mIvReport.visibility = if (danmakuUid == User.getCurrent()?.id) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private inner class HideRunnable : Runnable {
        /**
         * Cleared by disHideRunnable to neutralize this instance.
         */
        var enabled = true

        override fun run() {
            if (!enabled) {
                return
            }
            hide()
        }
    }
}
