/*
 * Wheel date picker limited to dates from 1920-01-01 through the current day. It uses date mode 0
 * and the library's unit formatter, and its title is set to a fixed prompt.
 */
package com.lanlatra.video.user.dialog

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.DatePicker
import java.util.Calendar

/**
 * 日期选择，可选范围为1920-01-01至今天
 *
 */
class DatePickerDialog(activity: Activity) : DatePicker(activity) {
    override fun initData() {
        super.initData()
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar months start at 0, while DateEntity.target takes months starting at 1, so March
        // (2) becomes 3.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DATE]
        wheelLayout.setRange(
            com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(1920, 1, 1),
            com.github.gzuliyujiang.wheelpicker.entity.DateEntity.target(year, month, day)
        )
        wheelLayout.setDateMode(
            0
        )
        wheelLayout.setDateFormatter(
            com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter()
        )
    }

    override fun initView() {
        super.initView()
        titleView.text = "请选择"
    }
}
