/*
 * A bare bound service whose onBind always hands back a new, empty Binder.
 */
package com.lanlatra.modules.webbrowser.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class ProcessPreLoadService : Service() {
    override fun onBind(intent: Intent?): IBinder = Binder()
}
