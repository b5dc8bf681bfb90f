/*
 * Reads accumulated video play time in milliseconds from the default MMKV store and converts it to
 * whole minutes. Every lifecycle hook uploads that minute count through PlayTimeUploadHelper, but
 * only when it is positive and the user is logged in. flush instead asks PlayTimeUploadHelper to
 * fetch the user level.
 */
package app.statistics

import app.playtime.PlayTimeUploadHelper
import com.lanlatra.basic.bean.User
import com.tencent.mmkv.MMKV

object VideoPlayTimeReporter {

    private fun reportPendingPlayTime() {
        val unCommitPlayTime = getAccumulatedMinutes()
        if (unCommitPlayTime <= 0) {
            return
        }
        if (User.isLogin()) {
            PlayTimeUploadHelper.uploadPlayTime(unCommitPlayTime)
        }
    }

    /**
     * 累计播放时长（分钟），余下超过30秒按一分钟计
     */
    fun getAccumulatedMinutes(): Int {
        val unCommitPlayTime = MMKV.defaultMMKV().decodeLong("video_accumulation_play_time", 0L)
        if (unCommitPlayTime == 0L) {
            return 0
        }
        // Leftover seconds round up only when they exceed 30. Example: 150000 ms gives 2 minutes
        // with 30 s left over, so the result stays 2; 151000 ms leaves 31 s, so the result is 3.
        val minute = unCommitPlayTime / 1000 / 60
        if (unCommitPlayTime / 1000 % 60 > 30) {
            return minute.toInt() + 1
        }
        return minute.toInt()
    }

    fun flush() {
        PlayTimeUploadHelper.fetchUserLevel()
    }

    fun onStart() {
        reportPendingPlayTime()
    }

    fun onResume() {
        reportPendingPlayTime()
    }

    fun onPause() {
        reportPendingPlayTime()
    }

    fun onStop() {
        reportPendingPlayTime()
    }
}
