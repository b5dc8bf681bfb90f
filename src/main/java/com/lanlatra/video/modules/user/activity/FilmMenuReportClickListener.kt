/*
 * Handles the report menu on the film detail screen. A tap closes the menu, and the report item
 * then shows a confirm dialog. Confirming asks the presenter to report the film by activity.filmId
 * and closes the dialog, while cancel only closes it. Other item ids do nothing further.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.video.modules_user.R

class FilmMenuReportClickListener(
    private val dialog: CommentMenuDialog,
    private val activity: FilmDetailActivity
) : (View, CommentMenuDialog.MenuItem) -> Unit {

    override fun invoke(p1: View, p2: CommentMenuDialog.MenuItem) {
        onMenuItemClick(p1, p2)
    }

    private fun onMenuItemClick(
        v: View,
        menuItem: CommentMenuDialog.MenuItem
    ) {
        dialog.dismiss()
        if (R.id.film_menu_report == menuItem.id) {
            CommonDialog(activity).apply {
                setTitle("确定举报此片单？")
                setConfirmText("举报片单")
                setOnConfirmClick {
                    activity.presenter.reportFilm(activity.filmId)
                    dismiss()
                }
                setOnCancelClick { dismiss() }
            }.show()
        }
    }

}
