/*
 * Lets a progress bar animate an indeterminate drawable that cannot animate itself. On each draw
 * the bar wraps its indeterminate drawable once, and the wrapper forwards bounds, level, alpha and
 * colour filter to the inner drawable. If the inner drawable is Animatable, start, stop and
 * isRunning go straight to it. Otherwise the wrapper runs its own endless alpha animation and
 * feeds the animated value into the inner drawable's level on every frame.
 */
package com.dueeeke.videocontroller.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.ProgressBar

class PlayProgressBar(context: Context, attrs: AttributeSet?): ProgressBar(context, attrs) {

    override fun draw(canvas: Canvas) {
        val drawable = indeterminateDrawable
        // The type check stops the wrapper from being wrapped again on later frames. Wrapping
        // happens only once a drawable is present at draw time.
        if (drawable != null && drawable !is AnimatedIndeterminateDrawable) {
            setIndeterminateDrawable(AnimatedIndeterminateDrawable(this, drawable))
        }
        super.draw(canvas)
    }

    private class AnimatedIndeterminateDrawable(private val progressBar: PlayProgressBar, private val drawable: Drawable) : Drawable(), Animatable {
        private var animation: Animation? = null
        private var transformation: Transformation? = null
        private var running = false

        init {
            // The wrapper starts with the inner drawable's area. The setBounds override also
            // pushes those bounds back to the inner drawable.
            setBounds(drawable.copyBounds())
        }

        override fun draw(canvas: Canvas) {
            val t = transformation ?: Transformation().also { transformation = it }
            val animation = animation
            if (animation != null) {
                animation.getTransformation(progressBar.drawingTime, t)
                // Maps the alpha fraction 0..1 onto the drawable level range 0..10000, so an alpha
                // of 0.5 gives level 5000.
                val scale = (t.alpha * 10000).toInt()
                drawable.level = scale
            }
            drawable.draw(canvas)
            // Asks for another frame while running, so the next draw advances the transformation
            // by the bar's drawing time.
            if (isRunning) {
                progressBar.postInvalidateOnAnimation()
            }
        }

        override fun getOpacity(): Int {
            return drawable.opacity
        }

        override fun isRunning(): Boolean {
            // The running flag only matters for inner drawables that are not Animatable.
            return if (drawable is Animatable) drawable.isRunning else running
        }

        override fun onLevelChange(level: Int): Boolean {
            drawable.level = level
            return super.onLevelChange(level)
        }

        override fun setAlpha(alpha: Int) {
            drawable.alpha = alpha
        }

        override fun setBounds(bounds: Rect) {
            super.setBounds(bounds)
            drawable.bounds = bounds
        }

        override fun setColorFilter(filter: ColorFilter?) {
            drawable.colorFilter = filter
        }

        override fun start() {
            if (drawable is Animatable) {
                drawable.start()
            } else {
                // A second start without a stop in between does nothing, so the existing cycle
                // keeps its timing.
                if (animation == null) {
                    val animation = AlphaAnimation(0f, 1f)
                    animation.repeatMode = Animation.RESTART
                    animation.repeatCount = Animation.INFINITE
                    animation.duration = 2000L
                    // Uses the bar's own interpolator when it has one, and a linear one otherwise.
                    animation.interpolator = progressBar.interpolator ?: LinearInterpolator()
                    this.animation = animation
                    animation.start()
                    running = true
                }
            }
        }

        override fun stop() {
            if (drawable is Animatable) {
                drawable.stop()
            } else {
                animation?.cancel()
                animation = null
                running = false
            }
        }
    }
}
