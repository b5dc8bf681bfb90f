/*
 * Makes a PhotoView that finds its nearest ViewPager2 ancestor and turns off the pager's swiping
 * while exactly two pointers are down. This keeps a two-finger pinch zoom from being taken as a
 * page swipe.
 */
package com.lanlatra.video.modules.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import com.lanlatra.basic.util.LazyUtils

class MyPhotoView : PhotoView {

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    // Nearest ViewPager2 ancestor, if any
    private val mViewPager2: ViewPager2? by LazyUtils.createLazy {
        // Starts the search at this view itself, then climbs parents until one is not a View,
        // which ends at the root and yields null.
        var v: View = this

        while (true) {
            if (v is ViewPager2) {
                return@createLazy v
            }

            val parent = v.parent

            if (parent is View) {
                v = parent
            } else {
                break
            }
        }
        null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // 放大的时候才能使触摸事件不传递给viewpager
        mViewPager2?.run {
            // Every dispatched event resets the flag, so one finger or three fingers re-enable
            // swiping.
            isUserInputEnabled = (event.pointerCount != 2)
        }
        return super.dispatchTouchEvent(event)
    }

}
