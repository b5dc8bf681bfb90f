/*
 * Shows the capacity of external storage on one info panel. notifyShown wraps the panel in a
 * CommonViewHolder and passes it with the external storage directory to updateCapacity, which
 * reads StatFs and fills the panel.
 */
package com.lanlatra.video.modules.common.activity

import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.ProgressBar
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.video.common.R
import java.io.File

class DownloadSDManagerActivity : BaseActivity(R.layout.activity_download_sd_manager) {

    private fun updateCapacity(holder: CommonViewHolder, file: File) {
        val fs = StatFs(file.path)
        val progressBar = holder.getView<ProgressBar>(R.id.pb_capacity)
        // Shows used space as a percent: 64 GB total with 16 GB free gives 48/64·100 = 75. A zero
        // total gives NaN, which toInt turns into 0.
        progressBar.progress = ((fs.totalBytes - fs.availableBytes).toFloat() / fs.totalBytes * 100).toInt()
        // The text reads "total capacity X, available space Y", with each size formatted by
        // StorageUtil.formatSize.
        val text = "总容量${StorageUtil.formatSize(fs.totalBytes)}，可用空间${StorageUtil.formatSize(fs.availableBytes)}"
        holder.setText2(R.id.tv_capacity, text)

        // The indicator is always marked selected, since only this one storage is shown.
        holder.setSelected2(R.id.iv_checkor, true)
    }

    override fun notifyShown() {
        val view1 = findViewById<View>(R.id.cl_sd_info)
        val holder1 = CommonViewHolder(view1)
        updateCapacity(holder1, Environment.getExternalStorageDirectory())
    }
}
