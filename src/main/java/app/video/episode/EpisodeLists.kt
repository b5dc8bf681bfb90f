package app.video.episode

import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoEpisodeWithLine

/** 每条线路在 pos 处的一集，带线路序号和名称 */
fun IVideoDetail.buildEpisodeList(pos: Int): List<VideoEpisodeWithLine> =
    lines.orEmpty().mapIndexedNotNull { index, line ->
        line.episodes.getOrNull(pos)?.let { VideoEpisodeWithLine(it, line.displayName, index) }
    }
