/*
 * Shows a medal as an icon plus a name label, whose background and text colour come in three tiers
 * by level. setMedal sets all of it in one call. MedalImageHelper picks the icon image from the
 * type and level, and loadImage puts it on the icon view.
 */
package com.lanlatra.widget_lib.level

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.medal.image.MedalImageHelper
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.loadImage
import com.lanlatra.widget_lib.R

/**
 *
 * description：勋章V2
 */
class MedalLevelViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val ivMedalIcon: ImageView

    private val tvMedalName: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_medal_level_view_v2, this, true)
        ivMedalIcon = findViewById(R.id.iv_medal_icon)
        tvMedalName = findViewById(R.id.tv_medal_name)
    }

    fun setMedal(type: Int, level: Int, text: String?) {
        // Tiers: a level up to 2, including 0 or negatives, uses tier 1; 3 and 4 use tier 2; 5 and
        // above use tier 3.
        if (level <= 2) {
            tvMedalName.setBackgroundResource(R.drawable.bg_medal_level_1)
            tvMedalName.setTextColor(context.getColorCompat(R.color.colorMedalLevelText1))
        } else if (level <= 4) {
            tvMedalName.setBackgroundResource(R.drawable.bg_medal_level_2)
            tvMedalName.setTextColor(context.getColorCompat(R.color.colorMedalLevelText2))
        } else if (level > 4) {
            tvMedalName.setBackgroundResource(R.drawable.bg_medal_level_3)
            tvMedalName.setTextColor(context.getColorCompat(R.color.colorMedalLevelText3))
        }

        // Null text clears the label instead of leaving the old name.
        tvMedalName.text = text ?: ""
        ivMedalIcon.loadImage(MedalImageHelper.getMedalImage(type, level, "light2"))
    }

}
