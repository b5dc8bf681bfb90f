/*
 * Backs a RecyclerView with a mutable list of D and turns list edits (set, add, remove, clear)
 * into the matching notify calls, then the onDataChanged hook. onBindViewHolder does one of two
 * things. When getDelayMillis() is positive, it posts the holder to a DelayedBindHelper, which
 * later calls back into bindItem. Otherwise it dispatches at once to onBindEmpty,
 * onBindPlaceholder or onBindItem. Adapter positions map to list indices by subtracting
 * getHeaderCount(). The context and RecyclerView are captured on attach, so members that read them
 * need the adapter attached first.
 */
package com.lanlatra.basic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

private typealias Items<D> = MutableList<D>

@Suppress("LeakingThis", "KDocMissingDocumentation")
abstract class BaseListAdapter<D> : RecyclerView.Adapter<CommonViewHolder>(),
    DelayedBindHelper.ItemBinder<CommonViewHolder> {

    private var mContext: Context? = null

    private var delayedBindHelper: DelayedBindHelper<CommonViewHolder>? = null
    private var delayMillis: Long = 0L

    // Stays null until getItems, a non-null setItems or an add creates it; clearItems sets it back
    // to null.
    private var items: Items<D>? = null

    private var headerCount = 0

    private var mRecyclerView: RecyclerView? = null

    open fun getHeaderCount(): Int {
        return headerCount
    }


    /**
     * 获取数据源大小!!
     */
    open fun getDataSize(): Int {
        return items?.size ?: 0
    }

    protected open fun getDelayMillis(): Long {
        return delayMillis
    }

    /**
     * @return 空视图大小
     */
    protected open fun getEmptyCount(): Int {
        return 0
    }

    /**
     * 先getDataSize, 【在这个基础上算】 = 0 返回getEmptyCount()
     * 空数据时显示空布局.
     */
    protected open fun getDisplayItemCount(): Int {
        val m = getDataSize()
        // An empty list reports getEmptyCount() rows so empty views can be shown; with the default
        // of 0 an empty adapter shows no rows.
        return if (m == 0) getEmptyCount() else m
    }

    /**
     * 给[onCreateViewHolder]调用
     */
    protected open fun getLayoutRes(viewType: Int): Int {
        // The default uses the view type itself as the layout id, and data rows get view type 0
        // unless getItemViewType is overridden, so one of the two must be overridden or
        // onCreateViewHolder throws.
        return viewType
    }

    /**
     * 绑定空数据
     *
     * @param position 在空数据的时候, 表示空视图的位置
     */
    protected open fun onBindEmpty(holder: CommonViewHolder, position: Int) {

    }

    /**
     * 有数据的情况下, 有时候需要占位布局
     */
    open fun onBindPlaceholder(holder: CommonViewHolder, position: Int) {

    }

    protected open fun onBindItem(holder: CommonViewHolder, position: Int, o: D) {

    }

    override fun getItemCount() = getDisplayItemCount()

    // Throws if read before onAttachedToRecyclerView or onCreateViewHolder has stored a context.
    protected val context: Context get() = mContext!!

    // Non-null only between attach and detach; reading it outside that window throws.
    protected val recyclerView: RecyclerView get() = mRecyclerView!!


    /**
     * 获得 items, items = null 时创建 ArrayList
     */
    fun getItems(): Items<D> {
        return items ?: ArrayList<D>().also { items = it }
    }

    /**
     * @param position  这个position包括headerCount
     */
    fun getItem(position: Int): D {
        // Subtracts the header offset: with 1 header, adapter position 3 reads list index 2; an
        // index outside the list throws.
        return getItems()[position - getHeaderCount()]
    }

    open fun getItemOrNull(position: Int): D? {
        // Same mapping as getItem but yields null out of range, e.g. position 5 with 5 items and
        // no header.
        return getItems().getOrNull(position - getHeaderCount())
    }

    /**
     * 通知数据源改变
     */
    protected open fun onDataChanged() {}

    /**
     * 是否是空数据
     */
    fun isItemsEmpty() = (items?.size ?: 0) == 0


    /**
     * @param items  数据源, 与当前数据相等时不刷新
     */
    open fun setItems(items: Collection<D>?) {
        // Compared with equals(), so passing the current list or one with the same elements in
        // order skips the refresh; the same-instance case also keeps clear() below from emptying
        // the source before addAll.
        if (items == this.items) {
            return
        }
        val itemList = this.items
        // Reuses the existing list instance; a null argument only empties it.
        if (itemList != null) {
            itemList.clear()
            if (items != null) {
                itemList.addAll(items)
            }
        } else {
            if (items != null) {
                this.items = ArrayList(items)
            }
        }
        // No onDataChanged call here, unlike the add and remove methods.
        notifyDataSetChanged()
    }

    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The first context is kept; later attachments only replace the RecyclerView reference.
        if (mContext == null) {
            mContext = recyclerView.context
        }
        mRecyclerView = recyclerView
    }

    @CallSuper
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = null
    }

    fun addItem(o: D) {
        val itemList = getItems()
        if (itemList.add(o)) {
            // After the add the new element sits at size - 1: growing from 2 to 3 items notifies
            // position 2 plus headers.
            notifyItemInserted(itemList.size - 1 + getHeaderCount())
            onDataChanged()
        }
    }

    fun addItems(all: Collection<D>) {
        if (all.isEmpty()) {
            return
        }
        val itemList = getItems()

        val curCount = itemList.size
        itemList.addAll(all)
        val added = all.size
        // The range starts at the old size: 4 existing items plus 3 new notifies positions 4 to 6,
        // plus headers.
        notifyItemRangeInserted(curCount + getHeaderCount(), added)

        onDataChanged()
    }

    protected fun getDelayedBindHelper(): DelayedBindHelper<CommonViewHolder> {
        // Built once and reused, so the delay and RecyclerView read on the first call stay fixed
        // afterwards; needs the adapter attached.
        return delayedBindHelper ?: DelayedBindHelper<CommonViewHolder>(
            getDelayMillis(), recyclerView,
            this
        ).also { delayedBindHelper = it }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        if (getDelayMillis() > 0) {
            // On this path the holder is bound later through bindItem, not here.
            getDelayedBindHelper().postBind(holder)
        } else {
            if (getDataSize() == 0) {
                onBindEmpty(holder, position)
            } else {
                val item = getItemOrNull(position)
                // Null means the position lies past the list (or the element itself is null),
                // which gets the placeholder binding.
                if (item == null) {
                    onBindPlaceholder(holder, position)
                } else {
                    onBindItem(holder, position, item)
                }
            }
        }
    }

    /**
     * 当viewType == 0的时候[getLayoutRes]需要重写 否则不用
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val layoutRes = getLayoutRes(viewType)

        // Also reached when getLayoutRes is not overridden and data rows use the default view type
        // 0.
        if (layoutRes == 0) {
            throw RuntimeException("请重写onCreateViewHolder或getLayoutRes方法")
        }
        if (mContext == null) {
            mContext = parent.context
        }
        val view: View = LayoutInflater.from(mContext)
            .inflate(layoutRes, parent, false)

        return CommonViewHolder(view)
    }

    // Called by the helper with the holder's position at run time; it has no placeholder branch
    // and reads through getItem, which throws on an index outside the list.
    override fun bindItem(holder: CommonViewHolder, position: Int) {
        if (getDataSize() == 0) {
            onBindEmpty(holder, position)
        } else {
            onBindItem(holder, position, getItem(position))
        }
    }


    fun removeItemAt(position: Int): D? {
        val itemList = getItems()
        // Position here is a list index; the header offset is added only for the notify. removeAt
        // throws for an index outside the list.
        val o = itemList.removeAt(position)
        notifyItemRemoved(position + getHeaderCount())
        onDataChanged()
        return o
    }

    fun removeItem(o: D): Boolean {
        val itemList = getItems()

        // Taken before removal because remove() shifts later elements; remove drops the first
        // equal element, the same one indexOf found.
        val index = itemList.indexOf(o)
        if (itemList.remove(o)) {
            notifyItemRemoved(index + getHeaderCount())
            onDataChanged()
            return true
        }
        return false
    }

    fun clearItems() {
        // Drops the list reference rather than clearing it, so a list earlier returned by getItems
        // keeps its contents; no onDataChanged follows.
        items = null
        notifyDataSetChanged()
    }
}
