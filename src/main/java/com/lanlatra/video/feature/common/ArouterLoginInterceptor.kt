/*
 * Gates router navigation on login. While the user is logged in, and for any route that is not an
 * activity, navigation continues unchanged. When a logged-out user opens an activity whose class
 * carries the Marker annotation, the navigation is interrupted and the login screen opens instead.
 * Activities without the annotation still open.
 */
package com.lanlatra.video.feature.common

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.util.startLoginActivity

class ArouterLoginInterceptor : IInterceptor {

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (User.isLogin()) {
            callback.onContinue(postcard)
            return
        }
        if (postcard.type != RouteType.ACTIVITY) {
            callback.onContinue(postcard)
            return
        }

        val fields = postcard.destination
        if (fields.isAnnotationPresent(Marker::class.java)) {
            // The route is interrupted with a null cause, then login is started from the
            // application instance rather than from a caller's context.
            callback.onInterrupt(null)
            App.getInstance().startLoginActivity()
        } else {
            callback.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {
    }
}
