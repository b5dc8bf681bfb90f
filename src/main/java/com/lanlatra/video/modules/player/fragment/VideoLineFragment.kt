/*
 * Extends VideoDetailFragment with a playback-line row showing the first selected line's icon and
 * name. updateDownloadState binds the row, and a tap on it opens LineSelectorDialog for the
 * inherited videoDetail. initViews inflates the detail layout into the fragment1 container and
 * wires the share, feedback, collect and line clicks. Any other click falls through to the
 * superclass handler.
 */
package com.lanlatra.video.modules.player.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.view.lazy.binding.bindView
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.safeGet
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.video.modules.player.dialog.LineSelectorDialog
import com.lanlatra.video.modules.player.ext.bindDestroyListener
import com.lanlatra.video.modules_player.R

/**
 * 线路选择播放页面
 */
class VideoLineFragment : VideoDetailFragment() {


    private val lineLayout by bindView<LinearLayout>(R.id.ll_video_line_check)
    private val lineNameView by bindView<TextView>(R.id.tv_line_name_check)
    private val lineImageView by bindView<ImageView>(R.id.iv_line_pic)


    override fun updateDownloadState(videoDetail: VideoDetail) {
        bindLine(videoDetail, true)
    }

    /**
     * The row is hidden when there is no first selected line. With isDownload true, a destroy
     * listener is registered that rebinds with false, so that rebind registers nothing new:
     * updateDownloadState gives bindLine(true), which registers once, and the callback gives
     * bindLine(false).
     */
    private fun bindLine(videoDetail: VideoDetail, isDownload: Boolean) {
        val line = videoDetail.selectedLines.safeGet(0)
        if (line == null) {
            lineLayout.visibility = View.GONE
        } else {
            lineLayout.visibility = View.VISIBLE
            lineImageView.loadImage(line.icon) {
                centerCrop().placeholder(R.mipmap.ic_launcher)
            }
            lineNameView.text = line.displayName
            if (isDownload) {
                videoDetail.bindDestroyListener(this) {
                    bindLine(videoDetail, false)
                }
            }
        }
    }

    override fun initViews() {
        // The layout is attached directly into the fragment1 container; requireView throws if the
        // root view does not exist yet.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_video_detail_fragment1_check, requireView().findViewById<android.view.ViewGroup>(R.id.fragment1), true)
        setClickListenerById(R.id.tv_share, this)
        setClickListenerById(R.id.tv_feedback, this)
        collView.setOnClickListener(this)
        lineLayout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_video_line_check -> {
                // Throws if a tap arrives before videoDetail has been set.
                DialogManager.show(
                    LineSelectorDialog(
                        context,
                        videoDetail!!
                    )
                )
            }
            else -> super.onClick(v)
        }
    }


}
