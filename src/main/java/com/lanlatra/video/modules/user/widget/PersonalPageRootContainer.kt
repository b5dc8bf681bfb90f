/*
 * Moves the avatar between two placeholder Spaces as the page scrolls. An mScrollScale of 0 puts
 * it on the big placeholder and 1 on the small one, with linear interpolation in between.
 * updateRects captures the placeholder rects in this container's coordinates, and layoutAvatar
 * sizes and positions the image, border, pendant and frame from them. layoutAvatar runs on each
 * scale change and after every layout pass, so it overrides where super.onLayout placed those
 * children.
 */
package com.lanlatra.video.modules.user.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.view.lazy.binding.bindView
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.viewSpToPx
import com.lanlatra.video.modules_user.R

class PersonalPageRootContainer(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {
    private val mSpaceAvatarBig by bindView<Space>(R.id.space_avatar_big)
    private val mSpaceAvatarSmall by bindView<Space>(R.id.space_avatar_small)
    private val mIvAvatar by bindView<ImageView>(R.id.iv_avatar)
    private val mVAvatarBorder by bindView<View>(R.id.v_avatar_border)
    private val mIvAvatarPendant by bindView<ImageView>(R.id.iv_head_pendant)
    private val mFlAvatar by bindView<FrameLayout>(R.id.fl_avatar)

    private var avatarBigRect: Rect? = null
    private var avatarSmallRect: Rect? = null

    private var mScrollScale: Float = 0f

    fun setMScrollScale(scrollScale: Float) {
        if (scrollScale != mScrollScale) {
            mScrollScale = scrollScale
            updateRects()
            layoutAvatar()
        }
    }

    fun getMScrollScale() = mScrollScale

    private fun updateRects() {
        // Rects are refetched when missing or at scale 0, so during a scroll the endpoints stay
        // those captured at rest.
        if (avatarBigRect == null || mScrollScale == 0f) {
            avatarBigRect = ViewUtil.getRectInParent(mSpaceAvatarBig, this)
        }
        if (avatarSmallRect == null || mScrollScale == 0f) {
            avatarSmallRect = ViewUtil.getRectInParent(mSpaceAvatarSmall, this)
        }
    }

    private fun layoutAvatar() {
        val pendantOffset = viewSpToPx(10f)
        val borderOffset = pendantOffset / 2
        // Nothing is positioned until both rects exist.
        val avatarBigRect: Rect = avatarBigRect ?: return

        val avatarSmallRect: Rect = avatarSmallRect ?: return

        // The interpolation truncates: a big left of 100 and a small left of 20 at scale 0.5 give
        // 100 + (20 - 100) * 0.5 = 60.
        val left = lerpInt(avatarBigRect.left, avatarSmallRect.left)
        val top = lerpInt(avatarBigRect.top, avatarSmallRect.top)
        val width = lerpInt(avatarBigRect.width(), avatarSmallRect.width())
        val height = lerpInt(avatarBigRect.height(), avatarSmallRect.height())
        // The extra size shrinks with the avatar: 26sp in px times width over big width,
        // truncated; at half the big width it is 13sp.
        val scale = scaleAvatarSize(width.toFloat() / avatarBigRect.width(), 26f)
        val borderLp = mFlAvatar.layoutParams
        borderLp.width = width + scale + pendantOffset
        borderLp.height = height + scale + pendantOffset
        mFlAvatar.requestLayout()

        val pendantLp = mIvAvatarPendant.layoutParams
        pendantLp.width = width + scale / 2
        pendantLp.height = height + scale / 2

        mIvAvatar.requestLayout()
        // The image keeps params based on the big rect minus 23sp and shrinks through scaling
        // instead; both axes use the width ratio.
        val lp = mIvAvatar.layoutParams
        lp.width = (avatarBigRect.width() - viewSpToPx(23f))
        lp.height = (avatarBigRect.height() - viewSpToPx(23f))
        mIvAvatar.scaleX = width.toFloat() / avatarBigRect.width()
        mIvAvatar.scaleY = width.toFloat() / avatarBigRect.width()
        mIvAvatar.layout(left, top, left + width, top + height)
        mVAvatarBorder.layout(left, top, left + width, top + height)
        mIvAvatarPendant.layout(left, top, left + width, top + height)
        // The frame extends borderOffset, half the pendant offset, past the avatar on every side.
        mFlAvatar.layout(left + 0 - borderOffset, top + 0 - borderOffset, left + 0 + width + borderOffset, top + 0 + height + borderOffset)
    }

    private fun lerpInt(start: Int, end: Int): Int {
        return (start + (end - start) * mScrollScale).toInt()
    }

    private fun scaleAvatarSize(scale: Float, sp: Float): Int {
        val offset = viewSpToPx(sp)

        val width = offset * scale
        Log.d("layoutAvatar2", "width-2:$width  mScrollScale：$scale")
        return width.toInt()
    }

    /**
     * Center y of the big placeholder, refreshed on each read, or -1 while that rect is null.
     */
    val totalScrollRange: Int get() {
        updateRects()
        return avatarBigRect?.centerY() ?: -1
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateRects()
        layoutAvatar()
    }
}
