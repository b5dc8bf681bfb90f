/*
 * Contract for creating, per BaseActivity, a callback whose methods match the create and start
 * steps, permission results and back presses. handleBack takes a double-click flag and returns a
 * Boolean.
 */
package app.share.dialog

import com.lanlatra.basic.activity.BaseActivity

interface PermissionRequester {

    fun createPermissionRequester(
        activity: BaseActivity, agreePermission: () -> Unit,
    ): PermissionCallback

    interface PermissionCallback {

        fun onCreate()

        fun onStart()

        fun onPermissionsResult(

            permissions: Array<out String>, grantResults: IntArray, shouldShowRequestRationale: Boolean, requestCode: Int
        )

        fun handleBack(doubleClick: Boolean): Boolean
    }

}
