/*
 * Bottom slide dialog built from the controller's context that inflates the definition layout and
 * looks up its content container.
 */
package com.lanlatra.video.modules.player.dialog

import android.widget.LinearLayout
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.HorizontalBottomController

/**
 * 清晰度
 */
class DefinitionDialog(
    controllerView: HorizontalBottomController,
    callback: ((Int) -> Unit)? = null
) :
    BottomSlideDialog(controllerView.context) {

    init {
        setContentView(R.layout.dialog_video_definition)
        val contentLayout: LinearLayout = findViewById(R.id.ll_content)
    }

}
