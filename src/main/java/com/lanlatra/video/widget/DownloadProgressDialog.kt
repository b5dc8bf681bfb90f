/*
 * Dialog showing a download's progress bar, info and tip texts, and an update text that takes the
 * bar's place. It also serves as an ActionSheetFactory.ActionSheet through setProgress2,
 * showUpdateText and setProgressVisible. Views are bound lazily by id from the layout set in init.
 * The setters return the dialog so calls can be chained.
 */
package com.lanlatra.video.widget

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.share.dialog.ActionSheetFactory
import app.view.lazy.binding.bindDialogView
import com.azhon.appupdate.utils.ScreenUtil
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.applyViewColorScale
import com.lanlatra.basic.util.isDarkMode
import com.lanlatra.video.modules_index.R

class DownloadProgressDialog(context: Context) : BaseDialog(context), ActionSheetFactory.ActionSheet {

    private val infoText: TextView by bindDialogView(R.id.tv_info)
    private val tipsText: TextView by bindDialogView(R.id.tv_tips)
    private val updateText: TextView by bindDialogView(R.id.tv_update)
    private val progressBar: MyProgress by bindDialogView(R.id.np_bar_new)
    private val closeButton: ImageButton by bindDialogView(R.id.ib_close_new)

    private val iv_bg : View by bindDialogView(R.id.iv_bg)

    init {
        // The content must be set before any bound view is touched, since the delegates look their
        // views up in this layout.
        setContentView(R.layout.dialog_download_cartoon)
        setCanceledOnTouchOutside(false)
        // In dark mode the progress bar's colors are scaled to 65%.
        if (context.isDarkMode()) {
            progressBar.applyViewColorScale(0.65f)
        }
        val dialogWindow = window!!
        val layoutParams = dialogWindow.attributes
        // The window is 70% of screen width with a 2:1 aspect, so a 1080 px wide screen gives 756
        // x 378.
        layoutParams.width = (ScreenUtil.getWidth(context) * 0.7f).toInt()
        layoutParams.height = (layoutParams.width * 120f / 240f).toInt()
        layoutParams.gravity = Gravity.CENTER
        dialogWindow.attributes = layoutParams
        // Raises the close button above overlapping views in the layout so it stays tappable.
        closeButton.bringToFront()
    }


    override fun setProgress2(progress: Int) {
                Log.i("dev","pross=="+progress.toString())
                // Max is reset to 100 on every call, so progress is read as a percentage.
                this.progressBar.max = 100
                this.progressBar.progress = progress

    }

    /**
     * Replaces the bar with the update text. setProgressVisible(true) swaps them back.
     */
    override fun showUpdateText(title: CharSequence?) {
        updateText.text = title
        updateText.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    /**
     * The flag is inverted: true hides the close button, false shows it.
     */
    fun setCloseButtonVisible(hide: Boolean): DownloadProgressDialog {
                Log.i("dev","boolean====="+hide.toString())
                if (hide){
                    closeButton.visibility = View.GONE
                }else{
                    closeButton.visibility = View.VISIBLE
                }

        return this
    }

    fun setInfoText(infoText: CharSequence?): DownloadProgressDialog {
        this.infoText.text = infoText
        return this
    }

    fun setTipsText(tips: CharSequence?): DownloadProgressDialog {
        tipsText.text = tips
        return this
    }

    fun setCloseClickListener(onClickListener: View.OnClickListener): DownloadProgressDialog {
        closeButton.setOnClickListener(onClickListener)
        return this
    }

    /**
     * The bar and the update text are always shown one at a time, never together.
     */
    override fun setProgressVisible(flag: Boolean) {
        Log.i("dev","boolean++++====="+flag.toString())
        if (flag){
            progressBar.visibility = View.VISIBLE
            updateText.visibility = View.GONE
        }else{
            progressBar.visibility = View.GONE
            updateText.visibility = View.VISIBLE
        }

    }

    fun setUpdateClickListener(onClickListener: View.OnClickListener): DownloadProgressDialog {
        updateText.setOnClickListener(onClickListener)
        return this
    }
}
