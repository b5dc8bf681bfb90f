package app.net.retrofit.util

import com.lanlatra.basic.util.GsonUtils

object ParameterUtils {

    /** A form-field value that is sent as the JSON array of [list]. */
    @JvmStatic
    fun createParameterProvider(list: List<Any>): Any = GsonUtils.toJson(list)
}
