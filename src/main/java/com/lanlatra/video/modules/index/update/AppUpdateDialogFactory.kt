/*
 * Builds and shows an update dialog, then returns it. The update button starts an APK download
 * through the appupdate DownloadManager, with progress going to the caller's listener. Closing
 * dismisses the dialog and calls cancelListener.
 */
package com.lanlatra.video.modules.index.update

import android.content.Context
import app.share.dialog.ActionSheetFactory
import app.share.dialog.ActionSheetFactory.ActionSheet
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.widget.UpdateDialog

/**
 * 应用升级对话框
 * */
class AppUpdateDialogFactory : ActionSheetFactory {

    override fun createActionSheet(
        context: Context,
        forceUpdate: Boolean,
        downloadUrl: String?,
        updateContent: String?,
        listener: Any?,
        cancelListener: () -> Unit
    ): ActionSheet {
        val updateDialog = UpdateDialog(context)
        // A forced update hides the close button, leaving no way to skip the update.
        updateDialog.setCloseHidden(forceUpdate)
        updateDialog.setInfoText(updateContent)
        updateDialog.setCanceledOnTouchOutside(false)
        // With touch-outside and back-key cancelling both off, the close button is the only way
        // out.
        updateDialog.setCancelable(false)

        val configuration = com.azhon.appupdate.config.UpdateConfiguration()
        // The listener must be an OnDownloadListener or null; anything else throws a
        // ClassCastException here.
        configuration.setOnDownloadListener(listener as com.azhon.appupdate.listener.OnDownloadListener?)
        // With notifications off, download progress reaches the user only through the listener.
        configuration.setShowNotification(false)

        updateDialog.setUpdateClickListener {
            // The manager is fetched on each tap, and URL, icon and configuration are set before
            // download starts.
            val manager = com.azhon.appupdate.manager.DownloadManager.getInstance(context)
            manager.setApkName("video.apk")
            manager.setApkUrl(downloadUrl)
            manager.setSmallIcon(R.mipmap.ic_launcher)
            manager.setConfiguration(configuration)
            manager.download()
        }
        updateDialog.setCloseClickListener {
            updateDialog.dismiss()
            cancelListener.invoke()
        }
        updateDialog.show()
        return updateDialog
    }

}
