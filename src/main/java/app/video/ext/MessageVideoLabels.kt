package app.video.ext

import com.lanlatra.video.modules.user.bean.MessageDetail

/** 类型 / 年份 / 地区 */
fun MessageDetail.Video.tagText(): String =
    listOf(typeName, vodYear, vodArea).filter { !it.isNullOrEmpty() }.joinToString(" / ")

/** 完结显示总集数，连载显示更新到的集 */
fun MessageDetail.Video.episodeText(): String = when {
    isVodEnd -> "${vodTotal}集全"
    !lastName.isNullOrEmpty() -> "更新至$lastName"
    else -> "更新至${vodSerial}集"
}
