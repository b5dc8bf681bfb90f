/*
 * Initializes the third-party SDK at most once per process, and only once the stored
 * user_agreement value is at least 1. Double-checked locking on a volatile flag stops concurrent
 * callers from initializing twice.
 */
package com.lanlatra.basic.app

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV
import thirdparty.sdk.core.SdkInitializer

class AppInitializer {
    companion object {
        @Volatile
        private var isInitialized = false

        private fun initialize(context: Context) {
            Log.i("ThirtyInitializer", "init")
            SdkInitializer.init(context, false)
        }

        // Initializes only once, and only after the user agreement was accepted
        @JvmStatic
        fun init(context: Context) {
            if (!isInitialized) {
                synchronized(this) {
                    if (!isInitialized && MMKV.defaultMMKV().decodeInt("user_agreement", 0) >= 1) {
                        initialize(context)
                        // Set only after initialize returns, so a throwing or agreement-blocked
                        // call leaves the flag false and a later call retries.
                        isInitialized = true
                    }
                }
            }
        }
    }
}
