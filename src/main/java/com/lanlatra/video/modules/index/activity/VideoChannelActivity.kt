/*
 * Lets the user reorder a list of ClassType channels by long-press dragging in a RecyclerView, and
 * stores the order in MMKV. notifyShown loads the saved list under channelKey, or falls back to
 * the server list under serverKey. It then attaches the adapter, the ItemTouchHelper and the click
 * listeners. ItemTouchCallback and ChannelAdapter share the adapter's isEditing flag and the
 * activity's changed flag: each drag marks the list changed, and exitEditMode writes the list back
 * and sets RESULT_OK. Edit mode ends through the edit button, back, close or onPause, and each of
 * these saves any pending moves.
 */
package com.lanlatra.video.modules.index.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.lazyFindView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.basic.widget.CommonTextView
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules_index.R
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class VideoChannelActivity : BaseActivity(R.layout.activity_video_channel),
    View.OnClickListener {

    private val recyclerView: RecyclerView by lazyFindView(R.id.rv_list)

    private val editView: TextView by lazyFindView(R.id.tv_edit)
    private val resetView: TextView by lazyFindView(R.id.tv_reset)
    private val closeView: ImageView by lazyFindView(R.id.iv_close)

    private val adapter: ChannelAdapter =
        ChannelAdapter()

    private val touchCallback = ItemTouchCallback()
    private val itemTouchHelper = ItemTouchHelper(touchCallback)

    /**
     * Allows dragging in four directions while editing, but no swiping, and never for the item
     * whose id is 1. It also styles the item being dragged.
     */
    private inner class ItemTouchCallback : ItemTouchHelper.Callback() {

        // Held weakly so a recycled holder is not kept alive. It is used to undo the drag styling
        // when the idle callback arrives without a holder.
        private var selectedHolder: WeakReference<RecyclerView.ViewHolder>? = null

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // bindingAdapterPosition is -1 while the holder has no adapter position, so the check
            // keeps getItem from being called with it.
            val position = viewHolder.bindingAdapterPosition
            if (position >= 0 && adapter.getItem(position).id == 1) {
                // 这个位置不能移动
                return makeMovementFlags(0, 0)
            }
            // Four directions let an item move across both rows and columns. Swipe flags are 0, so
            // onSwiped is never called.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        // Long-press dragging follows the adapter's edit flag, so items can be dragged only while
        // editing.
        override fun isLongPressDragEnabled(): Boolean {
            return adapter.isEditing
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Set before the adapter call, so any move reported here makes exitEditMode save the
            // list.
            changed = true
            adapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // ItemTouchHelper reports the end of a drag with a null holder, so the holder saved at
            // drag start is used to undo the 0.7 alpha and 1.2 scale.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // Restore the appearance of the item that was being dragged
                val holder = viewHolder ?: selectedHolder?.get()
                holder?.itemView?.apply {
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                }
            }
            if (viewHolder == null) {
                return
            }
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // A drag started on the id-1 item rebinds every item and returns before super, so
                // that item never gets the drag styling.
                if (adapter.getItem(viewHolder.bindingAdapterPosition).id == 1) {
                    // 这个位置不能移动
                    adapter.notifyDataSetChanged()
                    return
                }
                selectedHolder = WeakReference(viewHolder)
                viewHolder.itemView.apply {
                    alpha = 0.7f
                    scaleX = 1.2f
                    scaleY = 1.2f
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }
    }

    /**
     * Binds each channel name and plays a wobble on every item except the first while editing. It
     * tracks bound holders so edit mode can be switched on without a full rebind.
     */
    private inner class ChannelAdapter : BaseListAdapter<ClassType>() {

        var isEditing = false

        /**
         * Rebinds everything only when the value really changes, so repeated calls with the same
         * value do nothing.
         */
        fun setEditMode(editing: Boolean) {
            if (isEditing != editing) {
                isEditing = editing
                notifyDataSetChanged()
            }
        }

        /**
         * Weak keys let discarded holders drop out. Only the key set is read, so every value is
         * the shared holderMarker.
         */
        private val holders = WeakHashMap<CommonViewHolder, Any>()

        override fun getLayoutRes(position: Int): Int {
            return R.layout.item_video_channel
        }

        private fun refreshHolders() {
            for (holder in holders.keys) {
                // Holders that have no adapter position report -1 and are skipped.
                if (holder.bindingAdapterPosition >= 0) {
                    bindHolder(holder, holder.bindingAdapterPosition)
                }
            }
        }

        private fun bindHolder(holder: CommonViewHolder, position: Int) {
            val channel = this.getItem(position)

            // Position 0 stays still and its name is disabled while editing. Leaving edit mode
            // clears the animation on every bound item.
            if (isEditing) {
                // 动画
                if (position != 0) {
                    holder.itemView.startAnimation(createWobbleAnimation())
                } else {
                    holder.itemView.clearAnimation()
                }
            } else {
                holder.itemView.clearAnimation()
            }

            holder.getView<CommonTextView>(R.id.tv_channel_name).apply {
                text = channel.name
                isEnabled = !isEditing || position != 0

                // isEditing is set directly before refreshHolders, so setEditMode inside
                // startEditing sees no change and skips notifyDataSetChanged. Only the tracked
                // holders are rebound. Returning false leaves the long press unconsumed.
                setOnLongClickListener {
                    if (!isEditing) {
                        isEditing = true
                        refreshHolders()
                        startEditing()
                    }
                    false
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            bindHolder(holder, position)
            // Recorded after binding so refreshHolders can reach the holders bound so far.
            holders[holder] = holderMarker
        }

        /**
         * 创建抖动动画
         */
        private fun createWobbleAnimation(): RotateAnimation {
            // CycleInterpolator with 10 cycles maps progress t to sin(2π·10·t), so the angle
            // swings between -2 and 2 degrees around the item's center. That gives 10 swings every
            // 3000 ms, one per 300 ms, and a repeatCount of -1 repeats it forever.
            var value = 10
            val rotateAnim = RotateAnimation(
                0f, 2f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnim.interpolator = CycleInterpolator(value.toFloat())
            rotateAnim.repeatCount = -1
            rotateAnim.duration = 3000L
            return rotateAnim
        }

        /**
         * A move onto position 0 is refused and leaves the list unchanged. Otherwise the item is
         * removed and reinserted, which shifts the items in between: moving 3 to 1 in [A,B,C,D]
         * gives [A,D,B,C].
         */
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            if (toPosition == 0) {
                return false
            }
            val item = getItems().removeAt(fromPosition)
            getItems().add(toPosition, item)
            notifyItemMoved(fromPosition, toPosition)
            return true
        }
    }

    /**
     * Set by onMove and cleared once the list is saved, so exitEditMode writes only after a
     * reported move.
     */
    private var changed = false

    /**
     * Hides reset while editing, so reset can run only outside edit mode.
     */
    private fun startEditing() {
        editView.text = "完成"
        resetView.visibility = View.GONE
        adapter.setEditMode(true)
    }

    private fun exitEditMode() {
        editView.text = "编辑"
        resetView.visibility = View.VISIBLE
        adapter.setEditMode(false)
        // The list saved under channelKey is what notifyShown loads next time. RESULT_OK tells the
        // caller that the order changed.
        if (changed) {
            SpCacheUtils.putList(
                MMKV.defaultMMKV(),
                channelKey, adapter.getItems(), ClassType::class.java
            )
            setResult(Activity.RESULT_OK)
            changed = false
        }
    }

    /**
     * While editing, back only leaves edit mode and saves any moves. A further back press closes
     * the screen.
     */
    override fun onBackPressed() {
        if (adapter.isEditing) {
            exitEditMode()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_edit -> {
                if (!adapter.isEditing) {
                    startEditing()
                } else {
                    exitEditMode()
                }
            }
            R.id.tv_reset -> {
                // If no server list is cached, reset does nothing. Otherwise a copy of that list
                // overwrites the saved order under channelKey and replaces the shown items.
                val serverData = SpCacheUtils.getList<ClassType>(MMKV.defaultMMKV(), serverKey) ?: return
                SpCacheUtils.putList(MMKV.defaultMMKV(), channelKey, serverData.toMutableList(), ClassType::class.java)
                adapter.clearItems()
                adapter.setItems(serverData)
                setResult(Activity.RESULT_OK)
            }
            R.id.iv_close -> {
                // exitEditMode also runs outside edit mode. With changed false, it only resets the
                // labels and the reset button.
                exitEditMode()
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while editing saves any pending moves.
        if (adapter.isEditing) {
            exitEditMode()
        }
    }

    override fun notifyShown() {
        // A missing or empty saved order falls back to the server list. The adapter, drag helper
        // and listeners are attached only here, so nothing responds before notifyShown runs.
        val localData = SpCacheUtils.getList<ClassType>(MMKV.defaultMMKV(), channelKey)?.toMutableList()
        adapter.setItems(
            if (localData.isNullOrEmpty()) SpCacheUtils.getList<ClassType>(
                MMKV.defaultMMKV(),
                serverKey
            )?.toMutableList() else localData
        )

        recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)

        editView.setOnClickListener(this)
        resetView.setOnClickListener(this)
        closeView.setOnClickListener(this)
    }

    companion object {

        // Shared value for the weak set of bound view holders
        private val holderMarker = Any()

        /**
         * serverKey is only read, by reset and as the fallback. channelKey holds the user's order
         * and is written on exit and on reset.
         */
        private const val serverKey = "video_channel_server_list"
        private const val channelKey = "video_channel_list_V2"
    }
}
