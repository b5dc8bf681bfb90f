/*
 * Share launcher whose panel action only sends the invite-share request and whose platform action
 * shows ShareAppDialog through DialogManager.
 */
package com.lanlatra.video.share

import android.content.Context
import app.net.retrofit.RetrofitFactory
import app.share.dialog.ShareLauncher
import com.lanlatra.basic.callback.ObserverFactory as RequestCallbacks
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.video.api.InvitationApi
import com.lanlatra.video.share.dialog.ShareAppDialog

class FeedbackActions : ShareLauncher {

    /**
     * api reads apiService.value on each access, and the single FeedbackApiFactory instance
     * supplies the InvitationApi.
     */
    private val apiService = LazyUtils.lazyOf(FeedbackApiFactory.instance)

    private val api: InvitationApi get() = apiService.value

    override fun showSharePanel(context: Context) {
        // The context is unused, and the reply goes to an observer created without callbacks.
        api.shareInvite().subscribe(RequestCallbacks.createObserver())
    }

    override fun shareToPlatform(context: Context, platform: Int) {
        DialogManager.show(ShareAppDialog(context, platform))
    }

    private class FeedbackApiFactory : () -> InvitationApi {
        override fun invoke(): InvitationApi {
            // Each call builds the service from Retrofit for URLConfig.getBaseUrl().
            return RetrofitFactory.getRetrofit(URLConfig.getBaseUrl())
                .create(InvitationApi::class.java)
        }

        companion object {
            val instance = FeedbackApiFactory()
        }
    }
}
