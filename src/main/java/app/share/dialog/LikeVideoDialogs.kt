/*
 * Contract for a dialog that adds videos for a given id. The callback receives a LikeVideoBean
 * list, and the returned handle can show the dialog or replace its list.
 */
package app.share.dialog

import android.content.Context
import com.lanlatra.bean2.LikeVideoBean

interface LikeVideoDialogs {

    /**
     * 显示添加视频弹窗
     * */
    fun showAddVideoDialog(
        context: Context, id: String, second: Boolean = false,
        callback: (List<LikeVideoBean>) -> Unit
    ): LikeVideoDialog

    interface LikeVideoDialog {

        fun show()

        /**
         * 更新视频列表
         * */
        fun bindVideos(videos: List<LikeVideoBean>)
    }
}
