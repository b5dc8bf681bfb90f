/*
 * Provides null- and bounds-tolerant list reads, random sampling, copying and JSON output.
 */
package com.lanlatra.basic.util

object ListUtils {
    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? =
        if (list != null && index >= 0 && index < list.size) list[index] else null

    @JvmStatic
    fun <T> safeGet(list: List<T>?, index: Int): T? = getOrNull(list, index)

    /**
     * Up to [count] items of [list] in random order.
     */
    @JvmStatic
    fun <T> randomSubList(list: List<T>, count: Int): List<T> = list.shuffled().take(count)

    /**
     * Same as randomSubList, which shuffles a copy and leaves the input untouched; a negative
     * count throws from take.
     */
    @JvmStatic
    fun <T> sample(list: List<T>, count: Int): List<T> = randomSubList(list, count)

    @JvmStatic
    fun <T> toArrayList(list: Collection<T>?): ArrayList<T> = if (list == null) ArrayList() else ArrayList(list)

    /**
     * Serializes with the shared Gson; a null list gives the text "null".
     */
    @JvmStatic
    fun toJson(list: List<*>?): String = GsonProvider.gson.toJson(list)
}
