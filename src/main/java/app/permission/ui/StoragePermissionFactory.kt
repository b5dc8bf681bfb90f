/*
 * Gates an activity on storage permission. The factory wraps each BaseActivity and its callback in
 * a private helper, which the host drives through onCreate, onStart, onPermissionsResult and
 * handleBack. The helper runs requestPermissions and then checkPermissions. When access is held or
 * assumed, finish invokes the callback and runs StartupTasks. A denial shows a non-cancelable
 * dialog that offers app settings or exiting the process. FROM_SETTING lives in the companion, so
 * every helper instance shares it, while created, goSetting and onStart belong to each instance.
 */
package app.permission.ui

import android.app.Activity
import android.view.View
import app.share.dialog.PermissionRequester
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.startup.StartupTasks
import com.lanlatra.basic.util.PermissionUtils
import com.lanlatra.basic.util.AppSettingsLauncher as SettingsUtils
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.bean2.PermissionsConfig
import com.lanlatra.video.modules_index.R
import kotlin.system.exitProcess

class StoragePermissionFactory : PermissionRequester {


    override fun createPermissionRequester(activity: BaseActivity, callback: () -> Unit): PermissionRequester.PermissionCallback {
        return StoragePermissionHelper(activity, callback)
    }

    private class StoragePermissionHelper(
        private val activity: BaseActivity,
        private val callback: (() -> Unit)?
    ) : PermissionRequester.PermissionCallback {
        /**
         * Set at the end of onCreate, so onStart does nothing for calls that come before creation
         * has finished.
         */
        private var created = false
        private var permissionDialog: CommonDialog? = null
        /**
         * True once checkPermissions has actually issued the 1001 request. While it stays true,
         * checkPermissions returns false without asking again, until the 1001 result clears it.
         */
        private var goSetting = false
        /**
         * Lets onStart skip its first call after onCreate, because onCreate has already run the
         * same two checks.
         */
        private var onStart = true
        /**
         * Read from GlobalStore on every access, so a config change takes effect on the next
         * check; a missing PermissionsConfig counts as false.
         */
        private val isMustAgree: Boolean
            get() {
                return GlobalStore.getInstance().get(PermissionsConfig::class.java)?.isMustAgree() ?: false
            }

        companion object {

            /**
             * 从设置返回值，不需要在判断权限啦
             */
            private var FROM_SETTING = false
            /**
             * All three arrays hold the same single permission. Which one is used depends on
             * isMustAgree and on the calling method; NONE replaces mustPermissionCopy when
             * isMustAgree is false.
             */
            private val rooStoragePermissionCopy = arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            private val storagePermissionCopy = arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )

            private val mustPermissionCopy = arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            private val NONE = arrayOf<String>()
        }

        /**
         * With forceFinish the callback fires whatever the grant state. Without it,
         * checkPermissions decides, and that call may itself issue a request. StartupTasks.run
         * executes either way, even when the callback is skipped.
         */
        private fun finish(forceFinish: Boolean = false) {
            if (forceFinish || checkPermissions()) {
                callback?.invoke()
            }
            StartupTasks.run()
        }

        private fun checkPermissions(): Boolean {
            val permission = if (isMustAgree) {
                rooStoragePermissionCopy
            } else {
                storagePermissionCopy
            }
            //有权限
            if (PermissionUtils.hasPermissions(activity, permission)) {
                return true
            }
            //没有权限第一次请求
            if (!goSetting) {
                // Example: the permission is missing and both flags are false, so a 1001 request
                // is made. If it is issued, goSetting becomes true and any later call before the
                // result reaches the final return false.
                if (!FROM_SETTING) {
                    if (activity.requestPermissionsIfNeeded(permission, 1001)) {
                        goSetting = true
                    }
                    return false
                }
                //从设置返回, 我就认为是有权限的, 适配一些定制机型返回值不对的情况
                return true
            }
            return false
        }


        private fun showPermissionDialog(activity: Activity) {
            // 判断是否需要显示权限请求说明对话框
            if (permissionDialog == null) {
                permissionDialog = CommonDialog(activity)
                permissionDialog?.apply {
                    setHeaderText(getStringRes(activity, R.string.warning))
                    setConfirmText(getStringRes(activity, R.string.go_setting))
                    setCancelText(getStringRes(activity, R.string.close_app))
                    setOnConfirmClickListener {
                        startSettings(activity, it)
                    }
                    setOnCancelClickListener {
                        exitApp(this, it)
                    }
                    // The back key cannot dismiss the dialog; the user must pick settings or exit.
                    setCancelable(false)
                    setTitle("您必须同意本程序运行所必须的权限,否则不能正常使用本程序!")
                }
            }
            // The dialog is built once and reused; it is shown only when it is not already
            // visible, so dialogs never stack.
            if (!permissionDialog!!.isShowing) {
                permissionDialog?.show()
            }
        }


        /**
         * Leaves the dialog open. When the activity starts again, onStart repeats
         * requestPermissions and checkPermissions.
         */
        private fun startSettings(activity: Activity, it: View) {
            SettingsUtils.openAppSettings(activity, -1)
        }


        /**
         * Declared Nothing because exitProcess never returns.
         */
        private fun exitApp(dialog: CommonDialog, it: View): Nothing {
            dialog.dismiss()
            exitProcess(0)
        }


        /**
         * A true result from the activity makes this return false, so the callers stop without
         * checking or finishing. Otherwise the dialog is dropped, and the next
         * showPermissionDialog builds a fresh one.
         */
        private fun requestPermissions(): Boolean {
            return if (activity.requestPermissions(if (isMustAgree) mustPermissionCopy else NONE)) {
                false
            } else {
                permissionDialog?.dismiss()
                permissionDialog = null
                true
            }
        }

        override fun onPermissionsResult(permissions: Array<out String>, grantResults: IntArray, allGranted: Boolean, requestCode: Int) {
            when (requestCode) {
                // finish runs before the dialog is dismissed and cleared, so the callback fires
                // while the dialog still exists.
                1000 -> {
                    if (!allGranted) {
                        showPermissionDialog(activity)
                    }else{
                        finish()
                        permissionDialog?.dismiss()
                        permissionDialog = null
                    }
                }
                // This answers the request made in checkPermissions. Whatever the grant, it clears
                // goSetting and forces finish. It also sets the shared FROM_SETTING flag, so later
                // checks without the permission return true.
                1001 -> {
                    goSetting = false
                    FROM_SETTING = true
                    finish(true)
                }
            }
        }

        /**
         * Returns true only when hasPermissions accepts the selected array. Otherwise it shows the
         * blocking dialog and returns false.
         */
        override fun handleBack(finishActivity: Boolean): Boolean {
            val permission = if (isMustAgree) mustPermissionCopy else NONE
            if (PermissionUtils.hasPermissions(activity, permission)) {
                return true
            } else {
                showPermissionDialog(activity)
                return false
            }
        }

        override fun onCreate() {
            // Both steps must pass before finish runs. created is set afterwards either way.
            if (requestPermissions()) {
                if (checkPermissions()) {
                    finish()
                }
            }
            created = true
        }


        override fun onStart() {
            if (created) {
                if (onStart) {
                    //不处理第一次回调
                } else {
                    if (requestPermissions()) {
                        if (checkPermissions()) {
                            finish()
                        }
                    }
                }
                onStart = false
            }
        }
    }
}
