/*
 * Province and city picker made of two wheels in a horizontal row. Province data is parsed once
 * from a raw JSON resource and shared through ObjectCache. Choosing a province refills the city
 * wheel with that province's cities behind a leading "不限" entry, and any selection reports both
 * selected strings to the listener in a posted callback. The constructor adds both wheels before
 * init binds their listeners and refreshData fills them.
 */
package com.lanlatra.video.modules.user.widget.pick.area

import android.content.Context
import android.util.AttributeSet
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.video.modules.user.widget.pick.BasePickerView
import com.lanlatra.video.modules.user.widget.pick.area.bean.ProvinceAreaBean
import com.lanlatra.video.modules_user.R
import java.io.InputStreamReader

class OPickerView : BasePickerView {

    private val provinceWheel: HourWheelView

    private val cityWheel: HourWheelView

    /**
     * 省市数据
     */
    private val provinceAreas: List<ProvinceAreaBean> by lazy {
        // The key depends only on the resource id, so all pickers look up one cache entry.
        val cacheKey = "raw:${R.raw.province}"
        @Suppress("UNCHECKED_CAST")
        val cacheArea = ObjectCache.getCache().get(cacheKey) as? MutableList<ProvinceAreaBean>
        if (cacheArea != null) {
            cacheArea
        } else {
            InputStreamReader(resources.openRawResource(R.raw.province), Charsets.UTF_8).use {
                val type = object : TypeToken<List<ProvinceAreaBean>>() {}.type
                val list: List<ProvinceAreaBean> = GsonProvider.gson().fromJson(it, type)
                ObjectCache.getCache().put(cacheKey, list)
                list
            }
        }
    }

    val data: Array<String> get() = arrayOf(provinceWheel.hourStr, cityWheel.hourStr)

    private var listener: ((String, String) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        provinceWheel = HourWheelView(context).apply {
            layoutParams = createLayoutParams()
        }
        cityWheel = HourWheelView(context).apply {
            layoutParams = createLayoutParams()
        }

        orientation = HORIZONTAL
        weightSum = 2f

        addView(provinceWheel)
        addView(cityWheel)

        init()
        refreshData()
    }

    override fun init() {
        super.init()
        bindWheels()
    }

    /**
     * Position 0 is always "不限", so city positions are one ahead of provinceAreas[index].city; a
     * null name turns into the text "null".
     */
    private fun getAreaArray(index: Int): List<String> {
        return provinceAreas[index].city.map { it.name.toString() }.toMutableList().apply {
            add(0, "不限")
        }
    }

    private fun bindWheels() {
        provinceWheel.setOnItemSelectedListener { position ->
            cityWheel.setData(getAreaArray(position))
            postSelection()
        }
        cityWheel.setOnItemSelectedListener {
            postSelection()
        }
    }

    private fun postSelection() {
        // The listener runs on a later pass of the message queue, not inside the wheel's selection
        // callback.
        post {
            listener?.invoke(provinceWheel.hourStr, cityWheel.hourStr)
        }
    }

    fun refreshData() {
        provinceWheel.setDataList(provinceAreas.map {
            it.name.toString()
        })
        // The city wheel starts with the first province; an empty parsed list makes this throw.
        cityWheel.setData(getAreaArray(0))
        if (mScrollToEnd) scrollToEnd()
    }

    fun setOnTimeSelectedListener(onSelected: (String, String) -> Unit) {
        listener = onSelected
    }
}
