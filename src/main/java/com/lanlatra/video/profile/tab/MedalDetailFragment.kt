/*
 * Displays the details of one medal passed in as a Parcelable argument. create stores the medal,
 * and onRootViewReady reads it lazily and fills the icon, date text, name and description. The
 * icon and date text depend on whether the medal is lit. A score section is shown only when the
 * medal carries a positive award.
 */
package com.lanlatra.video.profile.tab

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.util.formatDate
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.util.loadImage
import com.lanlatra.video.modules.user.bean.MedalBean
import com.lanlatra.video.modules_user.R
import app.view.lazy.binding.bindBaseView

class MedalDetailFragment : BaseFragment(R.layout.fragment_medal_detail) {



    private val lineTop: View by bindBaseView(R.id.view_line1)
    private val lineBottom: View by bindBaseView(R.id.view_line2)
    private val rewardText: TextView by bindBaseView(R.id.tv_reward)
    private val medalIcon: ImageView by bindBaseView(R.id.iv_medal)
    private val nameText: TextView by bindBaseView(R.id.tv_name)
    private val timeText: TextView by bindBaseView(R.id.tv_time)
    private val descText: TextView by bindBaseView(R.id.tv_desc)
    private val scoreLayout: LinearLayout by bindBaseView(R.id.ll_score)
    private val scoreText: TextView by bindBaseView(R.id.tv_score)


    /**
     * Null when there are no arguments or no value under "honor_medal"; in that case the views
     * keep their layout defaults.
     */
    private val medal: MedalBean? by lazyValue {
        arguments?.getParcelable("honor_medal")
    }


    /**
     * Setting the views to GONE removes the separators, reward label and score row from the
     * layout, so they take no space.
     */
    private fun hideMedalScore() {
        lineTop.visibility = View.GONE
        lineBottom.visibility = View.GONE
        rewardText.visibility = View.GONE
        scoreLayout.visibility = View.GONE
        scoreText.text = null
    }

    @SuppressLint("SetTextI18n")
    private fun showMedalScore(score: Int) {
        lineTop.visibility = View.VISIBLE
        lineBottom.visibility = View.VISIBLE
        rewardText.visibility = View.VISIBLE
        scoreLayout.visibility = View.VISIBLE
        scoreText.text = "+" + score
    }


    @SuppressLint("SetTextI18n")
    override fun onRootViewReady() {
        // Hiding first means the score section stays hidden even when medal is null and the block
        // below is skipped.
        hideMedalScore()
        medal?.let {
            // Only the value 1 counts as lit; any other value shows the default picture and the
            // not-obtained text.
            if (it.isLight == 1) {
                medalIcon.loadImage(it.lightPic) { centerInside() }
                // lightTime is multiplied by 1000 before formatDate formats it with the yyyy-MM-dd
                // pattern.
                timeText.text = "获得于" + formatDate(it.lightTime * 1000, "yyyy-MM-dd")
            } else {
                medalIcon.loadImage(it.defaultPic) { centerInside() }
                timeText.text = "未获得"
            }

            nameText.text = it.ruleName
            descText.text = "- ${it.desc} -"
            // Zero or negative awards keep the score section hidden.
            if (it.award > 0) {
                showMedalScore(it.award)
            } else {
                hideMedalScore()
            }
        }
    }

    companion object {
        fun create(medal: MedalBean): MedalDetailFragment {
            return MedalDetailFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("honor_medal", medal)
                }
            }
        }

    }
}
