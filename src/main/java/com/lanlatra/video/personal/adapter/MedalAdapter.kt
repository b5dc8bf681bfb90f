/*
 * Shows a grid of medals with two separate marks. The selected mark is set by clicks or by
 * setSelectedMedal and shown on fl_medal. The current mark is set only through setCurrentMedal and
 * shown as the iv_current_medal badge. Each mark matches a medal by its medalId and level
 * together, so two levels of the same medal count as different entries.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.user.bean.MedalBean
import com.lanlatra.video.modules_user.R

class MedalAdapter : BaseListAdapter<MedalBean>() {

    /**
     * Outside code can read this but can only change it through setSelectedMedal.
     */
    var selectedId: Int = 0
        private set
    var selectedLevel: Int = 0
        private set

    private var currentId = 0
    private var currentLevel = 0

    var medalClickListener: ((MedalBean) -> Unit)? = null

    override fun getLayoutRes(position: Int): Int = R.layout.item_me_honor_medal_light_list

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: MedalBean) {
        holder.setVisibility2(R.id.tv_medal_count, View.GONE)
        holder.loadImage(R.id.iv_medal, item.lightPic)
        holder.setText2(R.id.tv_medal_name, item.ruleName)

        val selectedMedal = selectedId == item.medalId && selectedLevel == item.level
        holder.getView<View>(R.id.fl_medal).isSelected = selectedMedal

        holder.setVisibility2(R.id.iv_current_medal,
            if (currentId == item.medalId && currentLevel == item.level) View.VISIBLE else View.GONE)

        holder.itemView.setOnClickListener { v -> onMedalClick(item, v) }
    }

    private fun onMedalClick(medal: MedalBean, view: View) {
        // The selection is stored before medalClickListener runs, so the listener can already read
        // the new selectedId and selectedLevel.
        setSelectedMedal(medal.medalId, medal.level)
        medalClickListener?.invoke(medal)
        notifyDataSetChanged()
    }

    /**
     * Changing the current medal leaves the selection as it is.
     */
    fun setCurrentMedal(currentId: Int, currentLevel: Int) {
        this.currentLevel = currentLevel
        this.currentId = currentId
        notifyDataSetChanged()
    }

    fun setSelectedMedal(medalId: Int, medalLevel: Int) {
        this.selectedId = medalId
        this.selectedLevel = medalLevel
        notifyDataSetChanged()
    }
}
