/*
 * An invisible host activity. Once shown, it creates the Action class named by the "action" extra
 * and runs it with the "arg" parcelable. It fades in and out and ignores the back key.
 */
package com.lanlatra.video.modules.common.activity

import android.os.Bundle
import android.os.Parcelable
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.Action
import com.lanlatra.video.common.R

class TransparentActivity : BaseActivity() {
    override fun superOnCreate(state: Bundle?) {
        super.superOnCreate(state)
        overridePendingTransition(R.anim.fade_in, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    private fun launchAction() {
        val actionClassName = intent.getStringExtra("action")
        // A failure to load, construct or cast the class yields null, as does a missing extra, and
        // a null action finishes the activity at once.
        val action = try {
            if (actionClassName != null) Class.forName(actionClassName).newInstance() as Action
            else null
        } catch (t: Throwable) {
            null
        }
        val arg = intent.getParcelableExtra<Parcelable>("arg")
        if (action == null) {
            finish()
            return
        }
        action.execute(this, arg)
    }

    override fun notifyShown() {
        launchAction()
    }

    override fun onBackPressed() {
        //禁止返回
    }
}
