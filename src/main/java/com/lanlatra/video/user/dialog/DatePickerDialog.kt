package com.lanlatra.video.user.dialog

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.a_2
import java.util.Calendar

/**
 * 日期选择，可选范围为1920-01-01至今天
 *
 */
class DatePickerDialog(activity: Activity) : a_2(activity) {
    override fun c() {
        super.c()
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DATE]
        k_3.u(
            com.github.gzuliyujiang.wheelpicker.e.a_2.g(1920, 1, 1),
            com.github.gzuliyujiang.wheelpicker.e.a_2.g(year, month, day)
        )
        k_3.setDateMode(
            0
        )
        k_3.setDateFormatter(
            com.github.gzuliyujiang.wheelpicker.f.a_2()
        )
    }

    override fun d() {
        super.d()
        f.text = "请选择"
    }
}
