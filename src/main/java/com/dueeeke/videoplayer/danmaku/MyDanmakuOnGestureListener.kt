/*
 * Lets the base a_2 listener handle danmaku view gestures first and forwards them to
 * GestureVideoController. onDown records whether the base accepted the touch, and each later
 * callback is forwarded only when it did, so onDown must come first in every gesture. Long press
 * and single tap are forwarded only when the base did not consume them.
 */
package com.dueeeke.videoplayer.danmaku

import android.view.MotionEvent

import cn.dradera.danmaku.a.f_2
import cn.dradera.danmaku.c.a.a_2

import com.dueeeke.videoplayer.controller.GestureVideoController

class MyDanmakuOnGestureListener(
    danmakuView: f_2,
    private val gestureVideoController: GestureVideoController
) : a_2(danmakuView) {

    /**
     * Result of the base onDown for the current gesture; it gates forwarding of every later
     * callback.
     */
    private var mDownResult = false

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        if (mDownResult) {
            gestureVideoController.onDoubleTap(e)
        }
        return super.onDoubleTap(e)
    }

    override fun onDown(e: MotionEvent?): Boolean {
        val downResult = super.onDown(e)
        if (downResult) {
            gestureVideoController.onDown(e)
        }
        mDownResult = downResult
        return downResult
    }

    override fun onLongPress(e: MotionEvent?) {
        // longPress runs first on every call; a true result keeps the event from the video
        // controller.
        if (!longPress(e) && mDownResult) {
            gestureVideoController.onLongPress(e)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (mDownResult) {
            gestureVideoController.onScroll(e1, e2, distanceX, distanceY)
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        val singleTapConfirmed = super.onSingleTapConfirmed(e)
        // Forwarded only when the base did not handle the tap, for example when no item was hit.
        if (!singleTapConfirmed && mDownResult) {
            gestureVideoController.onSingleTapConfirmed(e)
        }
        return singleTapConfirmed
    }

    override fun onTapUp(e: MotionEvent?) {
        if (mDownResult) {
            gestureVideoController.onTapUp(e)
        }
    }

}
