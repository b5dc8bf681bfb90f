/*
 * Bottom menu dialog whose entries come from a raw JSON resource. Gson parses the resource into
 * PersonalPageMultiMenu items, which are kept in ObjectCache so later dialogs reuse the parsed
 * list. Each entry is a text view with its icon above the title. The adapter stores the item in
 * the view's tag and routes clicks to the dialog, which passes the tagged item to
 * itemClickListener and dismisses; the cancel view only dismisses.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.video.modules.user.bean.PersonalPageMultiMenu
import com.lanlatra.video.modules_user.R

class PersonalPageMenuDialog(context: Context, private val itemClickListener: (PersonalPageMultiMenu) -> Unit) :
    BaseDialog(context), View.OnClickListener {

    private val recyclerView: RecyclerView
    private val itemSize: Int
    private val adapter: PersonalPageMenuAdapter

    init {
        setContentView(R.layout.dialog_bottom_personal_page_menu)
        setClickListenerById(R.id.tv_cancel, this)
        recyclerView = findViewById(R.id.rv_list)
        // Icon width and height in pixels, converted from 43dp for this screen. The adapter reads
        // it when setting drawable bounds.
        itemSize = dpToPx(context, 43f)
        adapter = PersonalPageMenuAdapter(context, this)
        // 菜单从raw资源解析后缓存
        val key = "raw:" + R.raw.personal_page_multi_menu
        // A cached value that is not a List falls through to parsing. On a miss, use closes the
        // reader after Gson reads it, and the result is stored under key.
        val menu = ObjectCache.getCache()[key] as? List<PersonalPageMultiMenu>
            ?: context.resources.openRawResource(R.raw.personal_page_multi_menu)
                .reader()
                .use {
                    val typeToken = object : TypeToken<List<PersonalPageMultiMenu>>() {}
                    GsonProvider.resourceGson.fromJson<List<PersonalPageMultiMenu>>(it, typeToken.type)
                        .also { list -> ObjectCache.getCache()[key] = list }
                }
        adapter.setItems(menu)
        recyclerView.adapter = adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_personal_page_multi_menu -> {
                val menu = v.tag as PersonalPageMultiMenu
                itemClickListener(menu)
                dismiss()
            }
        }
    }

    class PersonalPageMenuAdapter(
        private val menuContext: Context,
        private val dialog: PersonalPageMenuDialog
    ) : BaseListAdapter<PersonalPageMultiMenu>() {
        override fun getLayoutRes(viewType: Int) = R.layout.item_personal_page_multi_menu

        override fun onBindItem(holder: CommonViewHolder, position: Int, item: PersonalPageMultiMenu) {
            val view = holder.getView<TextView>(R.id.tv_personal_page_multi_menu)
            val drawable = menuContext.getDrawableCompat(item.icon)
            // Bounds must be set explicitly because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, draws with the drawable's current bounds.
            drawable.setBounds(0, 0, dialog.itemSize, dialog.itemSize)
            view.setCompoundDrawables(null, drawable, null, null)
            view.text = item.title
            view.tag = item
            view.setOnClickListener(dialog)
        }

    }
}
