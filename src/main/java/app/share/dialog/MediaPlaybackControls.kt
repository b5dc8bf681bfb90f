/*
 * Contract for playback controls: reading and setting progress and its maximum, seeking, volume,
 * integer speed, title, a confirm dialog, and release at the end.
 */
package app.share.dialog

import android.content.Context

interface MediaPlaybackControls {

    fun show2()

    fun setTitle(text: String)

    fun showConfirm(
        context: Context,
        dialogContentRes: Int,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    )

    fun getProgress(): Int

    fun getMaxProgress(): Int

    fun setVolume(volume: Int)


    fun setMaxProgress(maxProgress: Int)


    fun seekTo(position: Int)

    /**
     * 倍速播放
     */
    fun setSpeed(speed: Int)

    fun release()
}
