/*
 * getMedalImage(12, 3, "light") yields the static base URL followed by medal/12/3_light.png.
 */
package app.medal.image

import com.lanlatra.basic.config.URLConfig

/**
 * 勋章图片地址：按勋章、等级和样式（light、light1、default）拼出静态资源地址
 */
object MedalImageHelper {

    @JvmStatic
    fun getMedalImage(medalId: Int, level: Int, state: String): String =
        URLConfig.getStaticUrl() + "medal/" + medalId + "/" + level + "_" + state + ".png"
}
