/*
 * A centered app-update dialog that shows release info, an update button and a download progress
 * bar. ActionSheet callbacks from the share factory drive progress and button text, while the
 * builder-style setters return this for chaining. The progress bar and the update button always
 * swap visibility, so only one of them is shown at a time.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.share.dialog.ActionSheetFactory
import app.view.lazy.binding.bindDialogView
import com.azhon.appupdate.utils.ScreenUtil
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.applyDrawableColorScale
import com.lanlatra.basic.util.applyViewColorScale
import com.lanlatra.video.modules_index.R

class UpdateDialog(context: Context) : BaseDialog(context),
    ActionSheetFactory.ActionSheet {

    /**
     * These views are resolved lazily from the dialog, so they may only be read after
     * setContentView in init.
     */
    private val infoView by bindDialogView<TextView>(R.id.tv_info)
    private val updateView by bindDialogView<TextView>(R.id.tv_update)
    private val progressBar by bindDialogView<MyProgress>(R.id.np_bar_new)
    private val closeButton by bindDialogView<ImageButton>(R.id.ib_close_new)
    private val backgroundView by bindDialogView<ViewGroup>(R.id.iv_bg)
    init {
        setContentView(R.layout.dialog_update_my)
        setCanceledOnTouchOutside(false)
        // In dark mode the background drawable and the progress bar are dimmed by a 0.65 color
        // scale.
        if (ActivityUtils.isNightMode(context)) {
            backgroundView.background.applyDrawableColorScale(0.65f)
            progressBar.applyViewColorScale(0.65f)
        }
        // The width is 70% of ScreenUtil.getWidth(context), truncated to an int. The height keeps a 300:240
        // ratio, so a width of 720 gives a height of 900.
        window.attributes.width = (ScreenUtil.getWidth(context) * 0.7f).toInt()
        window.attributes.height = (window.attributes.width * 300f / 240f).toInt()
        window.attributes.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // Setting the attributes again makes the window apply the edited width, height and
        // gravity.
        window.setAttributes(window.attributes)
        // The close button is raised so it draws above any overlapping sibling in the layout.
        closeButton.bringToFront()
    }

    override fun setProgress2(i: Int) {
        Log.i("kzt", "pross==" + i)
        // Max is fixed at 100, so i is read as a percent; 45 fills the bar 45%.
        progressBar.max = 100
        progressBar.progress = i
    }

    /**
     * Showing the button text also hides the progress bar, the same swap as
     * setProgressVisible(false), plus a new label.
     */
    override fun showUpdateText(charSequence: CharSequence?) {
        updateView.text = charSequence
        updateView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    fun setCloseHidden(hidden: Boolean): UpdateDialog {
        Log.i("kzt", "boolean=====" + hidden)
        if (hidden) {
            // GONE removes the button from layout entirely rather than only making it invisible.
            closeButton.visibility = View.GONE
        } else {
            closeButton.visibility = View.VISIBLE
        }
        return this
    }

    fun setInfoText(charSequence: CharSequence?): UpdateDialog {
        infoView.text = charSequence
        return this
    }


    fun setCloseClickListener(onClickListener: View.OnClickListener): UpdateDialog {
        closeButton.setOnClickListener(onClickListener)
        return this
    }


    fun setUpdateClickListener(onClickListener: View.OnClickListener): UpdateDialog {
        updateView.setOnClickListener(onClickListener)
        return this
    }

    /**
     * True shows progress and hides the update button; false does the reverse.
     */
    override fun setProgressVisible(z: Boolean) {
        Log.i("kzt", "boolean++++=====" + z)
        if (z) {
            progressBar.visibility = View.VISIBLE
            updateView.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            updateView.visibility = View.VISIBLE
        }
    }
}
