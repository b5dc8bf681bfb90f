package app.video

import com.lanlatra.bean2.VideoLine

/** Numbers the lines, so each one shows as "高速线路N". */
fun collectEpisodeTitles(lines: List<VideoLine>) {
    lines.forEachIndexed { i, line -> line.setIndex(i) }
}

fun toNameList(lines: List<VideoLine>?): List<String?>? = lines?.map { it.displayName }
