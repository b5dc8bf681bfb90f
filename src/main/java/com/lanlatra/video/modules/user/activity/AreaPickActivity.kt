/*
 * Shows a province/city picker. Confirm stores the picker's values, joined by spaces with the
 * literal 不限 removed, under area_name_location in the key-value store. Cancel stores an empty
 * string there. Both buttons close the screen.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.video.modules.user.widget.pick.area.OPickerView
import com.lanlatra.video.modules_user.R
import app.storage.data.local.kv.core.KeyValueStore as SpUtils

class AreaPickActivity : BaseActivity() , View.OnClickListener {

    private val pickView: OPickerView by bindActivityView(R.id.pick_view)

    private var selectedArea: String? = null

    override fun getLayoutId(): Int = R.layout.activity_pick_area

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                selectedArea = null
                SpUtils.putString("area_name_location", "")
                finish()
            }
            R.id.tv_confirm -> {
                finish()
                // finish() only schedules the close, so the value is still computed and stored
                // after it.
                selectedArea = pickView.data.joinToString(" ").replace("不限", "", false)
                SpUtils.putString("area_name_location", selectedArea!!)
            }
        }
    }

    override fun notifyShown() {
        super.notifyShown()

        setClickListenerById(R.id.tv_cancel, this)
        setClickListenerById(R.id.tv_confirm, this)

        // This keeps selectedArea current as the picker moves, but confirm rebuilds the value from
        // pickView.data instead.
        pickView.setOnTimeSelectedListener { province, city ->
            selectedArea = "$province $city".replace("不限", "", false)
        }
    }
}
