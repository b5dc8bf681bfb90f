/*
 * Extension helpers for the video detail screen. They start download tasks, derive a type code and
 * a column code for the episode grid, and tie listeners to a LifecycleOwner so they are dropped on
 * ON_DESTROY. They also build download keys and tasks for episodes and route episode-item clicks
 * to the hosting VideoDetailActivity. All episode views share one click listener, which reads the
 * episode and an optional extra listener from view tags, so bindEpisodeItem must run before a
 * click can be handled.
 */
@file:JvmName("_VideoDetailKt")

package com.lanlatra.video.modules.player.ext

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.video.formatTwoDigits
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.Task
import com.lanlatra.video.download.DownloadManager2 as VideoDownloader
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R
import java.util.regex.Pattern
import kotlin.math.ceil

/**
 * A single shared instance serves every episode view, so bindEpisodeItem allocates nothing per
 * bind.
 */
private val episodeClickListener = View.OnClickListener { view -> onEpisodeItemClick(view) }

fun Task.startDownloadTask(){
    val downloadMgr = DownloadManager.getInstance()
    // The toast appears only when shouldPause() returns false, and the task is queued either way.
    if(!downloadMgr.shouldPause()){
        ToastUtils.showToast(App.getInstance(), "WIFI网络自动开始下载")
    }
    downloadMgr.addTask(this)
}

/**
 * Gives Java callers a static startTask(task) form of the extension.
 */
@JvmName("startTask")
fun startDownloadTask(task: Task) = task.startDownloadTask()

/**
 * 获取详情类型
 */
fun VideoDetail.getDetailTypeCode(): Int {
    // Compared against the exact typeName. The first listed name gives 1, the second gives 2, and
    // any other value, including null, gives 0.
    return when(typeName)
    {
        "电影" -> 1
        "综艺" -> 2
        else -> 0
    }
}


/**
 * 获取选集列数
 */
fun VideoDetail.getAnthologyColumns(): Int {
    return when (typeName) {
        "电影" -> 1
        "综艺" -> 2
        else -> {
            // number stays true only while every line so far has all-numeric titles. Once it turns
            // false it stays false, so widths are measured for the first non-numeric line and
            // every later line, not for earlier ones.
            var number = true
            var max = 0
            getLines().forEach {
                number = number && it.list.all { it.isNumericTitle() }
                if(!number){
                    it.list.forEach { episode ->  max = maxOf(max, episode.getTitleWidth())}
                }
            }
            // Result codes: 0 when all titles are numeric or the widest is at most 2, 3 for width
            // 3, and 4 for anything wider. Example: a widest title of two CJK characters plus one
            // digit has width 3, giving 3.
            if(number || max <= 2){
                0
            } else {
                if(max == 3){
                    3
                } else {
                    4
                }
            }
        }
    }
}

fun IVideoDetail.bindDestroyListener(
    lifecycleOwner: LifecycleOwner,
    listener: () -> Unit
) {
    // If the owner is already destroyed, neither the listener nor the observer is registered, so
    // the listener never fires.
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeOnReadyListener(listener)
    }
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    setOnReadyListener(listener)
}

fun RecyclerView.bindTaskSetChanged(lifecycleOwner: LifecycleOwner) {
    // Every finished download redraws the whole adapter, whatever the task was.
    val listener = VideoDownloader.OnFinishListener {
        notifyAdapterChanged(this)
    }
    DownloadManager.getInstance().addFinishListener(listener)
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregisters on the owner's ON_DESTROY so the manager stops calling into this view.
            DownloadManager.getInstance().removeFinishListener(listener)
        }
    }
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
}


/**
 * 通知刷新
 */
private fun notifyAdapterChanged(recyclerView: RecyclerView) {
    recyclerView.adapter?.notifyDataSetChanged()
}

/**
 * 获取缓存子项的下载key
 */
fun VideoEpisode.getDownloadKey(): String {
    return DownloadManager.buildKey(videoId, index, isParsed)
}

/**
 * 获取标题宽度(1汉字等于2字母)
 */
fun VideoEpisode.getTitleWidth(): Int {
    // Each character in the CJK range adds 1.0 and any other character adds 0.5, and the sum is
    // rounded up. Two CJK characters plus one digit give 2.5, so 3.
    var width = 0.0
    val pattern = Pattern.compile("[\u4E00-\u9FA5]")
    for (element in title) {
        width += if (pattern.matcher(element.toString()).matches()) 1.0 else 0.5
    }
    return ceil(width).toInt()
}

fun Context.isDetailActivityShowing(): Boolean {
    val activity = ContextUtils.getActivityByContext(this, VideoDetailActivity::class.java)
    // The cast has no null check, so the context must resolve to a VideoDetailActivity.
    return (activity as VideoDetailActivity).isEmbedded()
}

/**
 * 剧集是否是数字名称
 */
fun VideoEpisode.isNumericTitle(): Boolean {
    // Only ASCII digits count. Because the pattern allows zero digits, an empty title also counts
    // as numeric.
    val pattern: Pattern = Pattern.compile("[0-9]*")
    return pattern.matcher(title).matches()
}

/**
 * 点击剧集item
 */
private fun onEpisodeItemClick(view: View) {
    val videoEpisode = view.getTag(R.id.tag_item_data) as VideoEpisode
    val listener = view.getTag(R.id.tag_item_data_listener) as? View.OnClickListener
    // The extra listener runs before playback is requested from the activity.
    listener?.onClick(view)
    val videoDetailActivity = ContextUtils.getActivityByContext(view.context, VideoDetailActivity::class.java)
    (videoDetailActivity as VideoDetailActivity).playEpisodeItem(videoEpisode)
}

/**
 * 绑定影视剧集item和点击事件
 */
fun View.bindEpisodeItem(videoEpisode: VideoEpisode, listener: View.OnClickListener? = null) {
    // Rebinding with an equal episode keeps the previously stored extra listener.
    if (getTag(R.id.tag_item_data) != videoEpisode) {
        setTag(R.id.tag_item_data_listener, listener)
        setTag(R.id.tag_item_data, videoEpisode)
        setOnClickListener(episodeClickListener)
    }
}

fun VideoEpisode.createDownloadTask(
    url: String?,
    coverUrl: String?,
    type: Int
): Task {
    // The episode supplies playUrl, videoId, title and index, while url and coverUrl come from the
    // caller.
    return Task.create(
        NormalVideoDownloadUri(
            playUrl,
            videoId,
            url,
            title,
            coverUrl,
            index
        )
    )
}

/**
 * Thin alias over formatTwoDigits.
 */
fun Int.formatCount(): String = this.formatTwoDigits()
