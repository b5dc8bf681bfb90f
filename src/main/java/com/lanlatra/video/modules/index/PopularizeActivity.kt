/*
 * Places PopularizeFragment directly in the window's content view and forwards activity results to
 * the ShareDialog service.
 */
package com.lanlatra.video.modules.index

import android.content.Intent
import app.share.dialog.ShareDialog
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.video.modules.index.fragment.PopularizeFragment

class PopularizeActivity : BaseActivity() {

    override fun notifyShown() {
        // Uses android.R.id.content because this activity passes no layout of its own.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, PopularizeFragment())
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no ShareDialog service is registered, the result is dropped after the base class has
        // handled it.
        ServiceLocator.getService(ShareDialog::class.java)?.let {
            it.onActivityResult(context, requestCode, resultCode, data)
        }
    }
}
