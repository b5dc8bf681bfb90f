/*
 * Builds Chinese card text from a video's year, area, type and progress fields; each join drops
 * blank parts, so no stray separators appear.
 */
package app.video.ext

import com.lanlatra.bean2.ISimpleVideo

/*
 * 视频卡片上的文字：年份 / 地区 / 类型，以及更新进度
 */

/** 年份 / 地区 / 类型，空项略去 */
fun ISimpleVideo.getInfoLine(): String =
    listOf(vodYear, vodArea, typeName).filter { !it.isNullOrBlank() }.joinToString(" / ")

/** 信息行加更新进度 */
fun ISimpleVideo.getFullInfoLine(): String =
    listOf(getInfoLine(), getPlayStatusLabel()).filter { it.isNotEmpty() }.joinToString(" / ")

/** 完结显示总集数，连载显示更新到的集 */
fun ISimpleVideo.getPlayStatusLabel(): String = when {
    // Finished comes first, then the last episode name, then the serial count: finished with
    // totalCount 1 gives 已完结, and unfinished with serial 12 and no name gives 更新至12集.
    isFinished -> if (totalCount > 1) "全${totalCount}集" else "已完结"
    !lastName.isNullOrBlank() -> "更新至$lastName"
    vodSerial > 0 -> "更新至${vodSerial}集"
    else -> ""
}

/** 封面角标：完结为“N集全”，连载为“更新至N集” */
fun ISimpleVideo.getUpdateLabel(): String = when {
    // Unlike getPlayStatusLabel, this ignores lastName.
    isFinished -> if (totalCount > 1) "${totalCount}集全" else "完结"
    vodSerial > 0 -> "更新至${vodSerial}集"
    else -> ""
}

val ISimpleVideo.updateLabel: String
    @JvmName("updateLabel") get() = getUpdateLabel()
