/*
 * Dialog for reordering a list of liked videos by long-pressing a row and dragging it vertically.
 * setItems copies the given list and hands the copy to the adapter. The ItemTouchHelper callback
 * moves entries within the adapter's list and sets changed. Pressing confirm passes the adapter's
 * list to selectedListener only when a move happened, then dismisses. The constructor sizes the
 * container to three quarters of the screen height.
 */
package com.lanlatra.video.user.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindDialogView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.CommonSimpleTextView
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.modules_user.R
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

open class OrderFilmListDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    private val recyclerView by bindDialogView<RecyclerView>(R.id.rv_list)

    private val confirmView by bindDialogView<CommonSimpleTextView>(R.id.tv_confirm)

    /**
     * 是否移动过
     * */
    private var changed = false

    /**
     * Receives the reordered list on confirm. If it is null, confirm only closes the dialog.
     */
    private var selectedListener:((List<LikeVideoBean>)->Unit)? = null

    /**
     * Holds a copy of the caller's list, so the list passed to setItems is not the one given to
     * the adapter.
     */
    private val items = ArrayList<LikeVideoBean>()

    private val adapter = OrderFilmListAdapter(context)

    private val dragCallback = object : ItemTouchHelper.Callback() {

        // Weak handle to the row being dragged. It is used to restore the row's look when the idle
        // callback arrives without a holder.
        private var selectedHolder: WeakReference<RecyclerView.ViewHolder?>? = null

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Any move marks the order as changed, even if the row is later dragged back to where
            // it started.
            changed = true
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            // Removing and then inserting at the target index shifts the rows in between; for
            // example, moving 0 to 2 on [A,B,C] gives [B,C,A].
            adapter.getItems().removeAt(fromPosition).let {
                adapter.getItems().add(toPosition, it)
                adapter.notifyItemMoved(fromPosition, toPosition)
            }
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // When the row is dropped, the dragged row's alpha and scale are reset and every row
            // is rebound. This makes the numbers shown in tv_order match the new positions, since
            // notifyItemMoved alone does not rebind.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                (viewHolder ?: selectedHolder?.get())?.itemView?.apply {
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                }
                adapter.notifyDataSetChanged()
            }
            if (viewHolder == null) return
            // While dragging, the lifted row is faded to 0.7 alpha and enlarged 1.2 times.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                selectedHolder = WeakReference(viewHolder)
                viewHolder.itemView.apply {
                    alpha = 0.7f
                    scaleX = 1.2f
                    scaleY = 1.2f
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Rows can be dragged only up and down. The swipe flags are 0, so onSwiped is never
            // triggered.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN,0)
        }
    }

    private val itemTouchHelper = ItemTouchHelper(dragCallback)

    init {
        setContentView(R.layout.dialog_order_film_list_video)
        // For example, a 2000px screen gives a 1500px container.
        ViewUtil.setHeight(
            findViewById<View>(R.id.ll_container),
            (ScreenUtils.getScreenHeight(context) * 0.75f).roundToInt()
        )
        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
        confirmView.setOnClickListener(this)
    }

    fun setSelectedListener(selectedListener: ((List<LikeVideoBean>)->Unit)?) {
        this.selectedListener = selectedListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                if (changed) {
                    selectedListener?.invoke(adapter.getItems())
                    // Cleared after reporting, so a second confirm with no new moves reports
                    // nothing.
                    changed = false
                }
                dismiss()
            }
        }
    }

    fun setItems(items: List<LikeVideoBean>) {
        this.items.clear()
        this.items.addAll(items)
        this.adapter.setItems(this.items)
    }

    class OrderFilmListAdapter(context: Context): BaseListAdapter<LikeVideoBean>() {

        override fun getLayoutRes(viewType: Int) = R.layout.item_order_film_list

        @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val item = getItem(position)
            holder.loadImage(R.id.iv_cover, item.vodPic) {
                roundedCorners().placeholder(context.placeholderDrawable())
            }
            // Order labels start at 1.
            holder.setText2(R.id.tv_order, "${position + 1}")
            holder.setText2(R.id.tv_name, item.vodName)
        }

    }
}
