/*
 * Covers the screen with the bitmap given to start, applies the requested night mode underneath
 * it, then fades the image out over 400 ms and finishes with no exit transition.
 */
package com.lanlatra.video.modules.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.lanlatra.basic.night.NightModeConfig

class NightSwitchActivity : Activity() {

    companion object {
        /**
         * The bitmap is handed over through this static field, not the Intent. onCreate clears it,
         * so it is used once.
         */
        private var snapshot: Bitmap? = null

        fun start(context: Context, bitmap: Bitmap, mode: Int) {
            snapshot = bitmap
            context.startActivity(Intent(context, NightSwitchActivity::class.java).putExtra("mode", mode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.setImageBitmap(snapshot)
        snapshot = null
        setContentView(image)
        // -1 is used when the "mode" extra is absent.
        NightModeConfig.getInstance().setMode(intent.getIntExtra("mode", -1))
        image.animate().alpha(0f).setDuration(400).withEndAction { finish() }.start()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
