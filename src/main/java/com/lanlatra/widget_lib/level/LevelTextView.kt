/*
 * Shows a level number as one or two digit images over backgrounds chosen by level range. The
 * constructor inflates the layout and sizes the icon and number backgrounds from the cmLevelSize
 * attribute. It then sets levelNum from cmLevelNum, which defaults to 1. Each later write to
 * levelNum swaps the digit images and both backgrounds, then invalidates.
 */
package com.lanlatra.widget_lib.level

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanlatra.basic.util.noGetter
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.widget_lib.R

/**
 *
 * description：等级View
 */
class LevelTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    val mLlLevelNumBg: LinearLayout
    val mIvLevelBg: ImageView
    val mIvLevelTen: ImageView
    val mIvLevelSingle: ImageView
    /**
     * cmLevelSize value that selects the smaller dimensions; any other value gives the default
     * ones.
     */
    private val sizeSmall = -1
    private var defaultLevelSize = 0

    /**
     * Indexed by setBgRes in step with iconResArray, so both arrays must keep the same six range
     * slots in the same order.
     */
    private val bgResArray = arrayOf(
        R.drawable.bg_level_num_1_10,
        R.drawable.bg_level_num_11_20,
        R.drawable.bg_level_num_21_30,
        R.drawable.bg_level_num_31_40,
        R.drawable.bg_level_num_41_49,
        R.drawable.bg_level_num_50
    )

    private val iconResArray = arrayOf(
        R.drawable.bg_level_icon_1_10,
        R.drawable.bg_level_icon_11_20,
        R.drawable.bg_level_icon_21_30,
        R.drawable.bg_level_icon_31_40,
        R.drawable.bg_level_icon_41_49,
        R.drawable.bg_level_icon_50
    )

    private var levelSize = defaultLevelSize // 0 默认大小，-1 小一点的

    var levelNum: Int
        get() = noGetter()
        set(level) {
            // Splits the level into digits: 37 gives 3 and 7, while 5 gives tens 0, so the tens
            // image is hidden. A tens value above 9, such as 12 from 123, falls to the 0 image in
            // getDigitRes.
            var singleNum = level % 10
            var tenNum = level / 10
            mIvLevelSingle.setImageResource(getDigitRes(singleNum))
            if (tenNum == 0) {
                mIvLevelTen.visibility = View.GONE
            } else {
                mIvLevelTen.visibility = View.VISIBLE
                mIvLevelTen.setImageResource(getDigitRes(tenNum))
            }
            setBgRes(level)

            invalidate()
        }

    init {
        // The views must be looked up before levelNum is set at the end, because the setter writes
        // to them.
        LayoutInflater.from(context).inflate(R.layout.layout_level_text, this, true)
        mLlLevelNumBg = findViewById(R.id.ll_level_number_bg)
        mIvLevelBg = findViewById(R.id.iv_level_icon_bg)
        mIvLevelTen = findViewById(R.id.iv_ten_digits)
        mIvLevelSingle = findViewById(R.id.iv_single_digits)




        val typedArray = context.obtainStyledAttributes(attrs, com.lanlatra.basic.R.styleable.LevelTextView)
        val level = typedArray.getInteger(R.styleable.LevelTextView_cmLevelNum, 1)
        levelSize = typedArray.getInteger(R.styleable.LevelTextView_cmLevelSize, defaultLevelSize)
        // Only the icon's width and height and the number background's height depend on the size;
        // the digit views keep their layout sizes.
        if (levelSize == sizeSmall) {
            mIvLevelBg.layoutParams.width = viewDpToPx(10f)
            mIvLevelBg.layoutParams.height = viewDpToPx(8f)
            mLlLevelNumBg.layoutParams.height = viewDpToPx(9.5f)
        } else {
            mIvLevelBg.layoutParams.width = viewDpToPx(11.5f)
            mIvLevelBg.layoutParams.height = viewDpToPx(9.5f)
            mLlLevelNumBg.layoutParams.height = viewDpToPx(11f)
        }
        // Recycled once both attributes are read; the levelNum call below does not use the array.
        typedArray.recycle()
        levelNum = level
    }

    /**
     * Any value outside 0..9, negatives included, maps to the 0 image.
     */
    private fun getDigitRes(digit: Int) = when (digit) {
        0 -> R.drawable.ic_level_num_0
        1 -> R.drawable.ic_level_num_1
        2 -> R.drawable.ic_level_num_2
        3 -> R.drawable.ic_level_num_3
        4 -> R.drawable.ic_level_num_4
        5 -> R.drawable.ic_level_num_5
        6 -> R.drawable.ic_level_num_6
        7 -> R.drawable.ic_level_num_7
        8 -> R.drawable.ic_level_num_8
        9 -> R.drawable.ic_level_num_9
        else -> R.drawable.ic_level_num_0
    }

    /**
     * 设置背景
     */
    private fun setBgRes(level: Int) {
        // Example: 45 falls in 41..49, giving index 4; 0 and negatives use index 0, the same style
        // as 1..10.
        val index = when {
            level in 1..10 -> 0
            level in 11..20 -> 1
            level in 21..30 -> 2
            level in 31..40 -> 3
            level in 41..49 -> 4
            level >= 50 -> 5
            else -> 0
        }
        mLlLevelNumBg.setBackgroundResource(bgResArray[index])
        mIvLevelBg.setBackgroundResource(iconResArray[index])

    }

}
