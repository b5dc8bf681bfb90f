/*
 * Lists ranking orders as rows in a bottom sheet. Tapping an unselected row reports its index and
 * closes the sheet. Cancel only closes it.
 */
package com.lanlatra.video.modules.index.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanlatra.basic.dialog.BottomDialog as BaseSheetDialog
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules.index.bean2.RankingOrder
import com.lanlatra.video.modules_index.R

class RankingOrderDialog(context: Context, private val orders: List<RankingOrder>, selectedIndex: Int, selectedListener: (Int) -> Unit) : BaseSheetDialog(context) {

    private val contentLayout: LinearLayout

    init {
        setContentView(R.layout.dialog_ranking_order)
        contentLayout = findViewById(R.id.ll_content)

        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        orders.forEachIndexed { index, order ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_ranking_order, contentLayout, false) as SimpleTextView
            itemView.text = order.name
            // The selected row gets no click listener, so tapping it does nothing. With
            // selectedIndex 1 of 3, only rows 0 and 2 respond; an out-of-range index leaves all
            // rows clickable.
            if (index == selectedIndex) {
                itemView.isSelected = true
            } else {
                itemView.isSelected = false
                itemView.setOnClickListener {
                    selectedListener(index)
                    dismiss()
                }
            }
            contentLayout.addView(itemView)
        }
    }

}
