/*
 * A title bar that inflates a layout holding a title text and a back button, then configures them
 * from XML attributes. The typed array supplies the font, the title, whether to pad for the status
 * bar and whether back finishes the activity, and it is recycled before any of those values are
 * used. The back button looks up the hosting Activity from the context at click time.
 */
package com.lanlatra.basic.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.basic.R
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TypefaceUtils

class DefaultTitleBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val titleView: TextView
    val backView: ImageView

    var title: CharSequence?
        get() = titleView.text
        /**
         * JvmName renames the property setter so that on the JVM it does not clash with the
         * setTitle function below.
         */
        @JvmName("updateTitle") set(title) {
            titleView.text = title
        }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_default_title_bar, this, true)

        titleView = findViewById(R.id.tv_title)
        backView = findViewById(R.id.ib_back)

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultTitleBar)
        val fontId: Int = typedArray.getResourceId(R.styleable.DefaultTitleBar_android_fontFamily, 0)
        val title: String? = typedArray.getString(R.styleable.DefaultTitleBar_android_title)
        val adapterStatusBar = typedArray.getBoolean(R.styleable.DefaultTitleBar_adapterStatusBar, true)
        val backPressedFinish = typedArray.getBoolean(R.styleable.DefaultTitleBar_backPressedFinish, false)
        typedArray.recycle()

        if (fontId != 0) {
            titleView.typeface = TypefaceUtils.getTypeface(context, fontId, 0)
        }
        this.title = title

        backView.setOnClickListener {
            val activity: Activity = ContextUtils.getActivity(context)
            // When backPressedFinish is true the activity is finished directly. Otherwise the
            // normal back handling runs.
            if (backPressedFinish) {
                activity.finish()
            } else {
                activity.onBackPressed()
            }
        }

        // Extends the top padding by the status bar height so the content starts below it, for
        // example 24 px added to an existing 0 px. This is skipped in the layout editor.
        if (adapterStatusBar &&!isInEditMode
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight: Int = ScreenUtils.getStatusBarHeight(ContextUtils.getActivity(context))
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }

    }
}
