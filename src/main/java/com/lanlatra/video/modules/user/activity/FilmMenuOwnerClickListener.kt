/*
 * Handles the owner's menu on the film detail screen. Each tap first closes the menu, then the
 * item id picks an action. One item toggles the film's status through the activity's presenter,
 * one opens the owner's film list screen with the current film and its liked items, and one
 * deletes the film after a confirm dialog. Any other id only closes the menu.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.video.modules_user.R

class FilmMenuOwnerClickListener(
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
        if (menuItem.id == R.id.film_menu_only_me) {
            activity.filmBean?.let {
                // Status 1 is sent as 2, and any other value, such as 2 or 0, is sent as 1.
                // Nothing is sent while filmBean is null.
                if (it.handleStatus == 1) {
                    activity.presenter.updateFilmStatus(it.id, 2)
                } else {
                    activity.presenter.updateFilmStatus(it.id, 1)
                }
            }
        } else if (menuItem.id == R.id.film_menu_edit) {
            val navigate = ARouter.getInstance().build("/user/me_film_list")
            navigate.withParcelable("film_detail", activity.filmBean)
            // The adapter's items are copied into a new ArrayList for the parcelable list extra.
            navigate.withParcelableArrayList(
                "film_list",
                ArrayList(activity.likeAdapter.getItems())
            )
            // Request code 100 lets the launching activity recognise the result returned by this
            // screen.
            navigate.navigation(
                ActivityUtils.getActivity(activity),
                100
            )
        } else if (menuItem.id == R.id.film_menu_delete) {
            CommonDialog(activity).apply {
                setTitle("确定删除此片单？删除后将不可恢复")
                setConfirmText("删除片单")
                setOnConfirmClick {
                    activity.presenter.deleteFilm(activity.filmId)
                    dismiss()
                }
                setOnCancelClick { dismiss() }
            }.show()
        }
    }

}
