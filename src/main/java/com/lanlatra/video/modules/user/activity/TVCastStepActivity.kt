/*
 * Shows install instructions in which a logo drawable takes the place of the '*' character in the
 * install TextView's text. notifyShown wraps the text in a SpannableStringBuilder and covers that
 * one character with a LogoImageSpan. The span sizes the line from the drawable and the font, then
 * draws the drawable centred vertically in it.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.video.modules_user.R

class TVCastStepActivity : BaseActivity(R.layout.activity_tv_cast_step) {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun notifyShown() {
        val text = "可在各设备的应用商店内搜索安装 * “乐播投屏TV”。"
        val sb = SpannableStringBuilder(text)
        // The span covers exactly the '*' character, so the logo is drawn in its place and the
        // asterisk itself is not shown.
        val spanStart = text.indexOf('*')
        val spanEnd = spanStart + 1
        sb.setSpan(
            LogoImageSpan(context, R.drawable.ic_lebo_logo),
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        installButton.text = sb
    }

    private val installButton by bindActivityView<TextView>(id = R.id.tv_install)

    class LogoImageSpan(context: Context, @DrawableRes resId: Int) :
        ImageSpan(context, resId) {
        override fun draw(
            canvas: Canvas, text: CharSequence?,
            start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int,
            paint: Paint
        ) {
            val d = drawable
            canvas.save()
            // bounds.bottom is the drawable's height, since ImageSpan gives the drawable bounds
            // starting at 0; for example top 0, bottom 60 and height 40 give (60 - 40) / 2 = 10,
            // so the drawable fills y 10 to 50.
            val transY = top + (bottom - top - d.bounds.bottom) / 2
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }

        override fun getSize(
            paint: Paint, text: CharSequence?,
            start: Int, end: Int, fm: Paint.FontMetricsInt?
        ): Int {
            val d = drawable
            val rect = d.bounds
            // fm is null when only the width is asked for, and then the line metrics are left
            // untouched.
            if (fm != null) {
                val fontMetricsInt = paint.fontMetricsInt
                //原始高度
                val originHeight = fontMetricsInt.bottom - fontMetricsInt.top
                //图片高度
                val drawableHeight = rect.bottom - rect.top
                // The line grows to the drawable height, shifted up by a quarter of the text
                // height; for example drawable 40 and text 20 give top -25 and bottom 15, which
                // spans 40.
                val top = -(drawableHeight / 2 + originHeight / 4)
                fm.ascent = top
                fm.top = top
                val bottom = drawableHeight / 2 - originHeight / 4
                fm.descent = bottom
                fm.bottom = bottom
            }
            // The width is rect.right, which equals the drawable width because its bounds start at
            // 0.
            return rect.right
        }
    }
}
