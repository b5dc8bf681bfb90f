/*
 * Lists score-mall items with their name and point cost, and turns a tap on the consume button
 * into a confirmation dialog. Logged-out users are sent to the login screen instead. Logged-in
 * users see a dialog, and only confirming it passes the item to onBuyListener and closes the
 * dialog. The adapter never performs the exchange itself, so the owner must set onBuyListener for
 * confirmation to have any effect.
 */
package com.lanlatra.video.adapter

import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.startLoginActivity
import com.lanlatra.video.common.R
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.video.modules.common.bean.ScoreMallBean

class ScoreMallAdapter : BaseListAdapter<ScoreMallBean>() {

    /**
     * Receives the item after the user confirms; while it is null, the confirm button only
     * dismisses the dialog.
     */
    var onBuyListener: ((ScoreMallBean) -> Unit)? = null

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: ScoreMallBean) {
        holder.setText2(R.id.tv_name, item.name)
        holder.setText2(R.id.tv_need_score, "${item.needScore}积分")

        // Login is checked when the button is tapped, not when the row is bound, so a user who
        // logs in later gets the dialog without a rebind.
        holder.setOnViewClickListener(R.id.tv_consume) {
            if (User.isLogin()) {
                notifyBuy(item)
            } else {
                context.startLoginActivity()
            }
        }
    }

    private fun notifyBuy(item: ScoreMallBean) {
        val confirmDialog = CommonDialog(context)
        confirmDialog.setTitle(item.name)
        confirmDialog.setContent(item.unitName)
        confirmDialog.setConfirmText("${item.needScore}积分兑换")
        confirmDialog.setOnConfirmClickListener { onBuyListener?.invoke(item); confirmDialog.dismiss() }
        confirmDialog.show()
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_score_mall
    }
}
