/*
 * Menu dialog for choosing an avatar source. It shows a non-clickable heading, then two entries:
 * the camera entry reports 1 and the album entry reports 2 to selectedListener, and each then
 * closes the dialog.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.video.modules_user.R

class AvatarSourceDialog(context: Context, selectedListener: ((Int) -> Unit)) : CommentMenuDialog(context) {
    init {
        MenuItem().apply {
            setTitle(R.string.change_head_img)
            setTitleAppearance(R.color.colorGray6)
            setAlternative(false)
            addItem(this)
        }

        // Both selectable entries use the current skin's color with index 1.
        val i = SkinManager.getInstance().currentSkin.getColor(1)

        MenuItem().apply {
            setTitle(R.string.take_picture)
            setTitleColor(i)
            setClickListener { selectedListener(1); dismiss() }
            addItem(this)
        }

        MenuItem().apply {
            setTitle(R.string.album)
            setTitleColor(i)
            setClickListener { selectedListener(2); dismiss() }
            addItem(this)
        }
    }
}
