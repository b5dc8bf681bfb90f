/*
 * Sends playSeek and playSumTime for a video, identified by article id and video id.
 */
package com.lanlatra.video.modules.index.dynamic

interface ScheduleReporter {

    fun reportSchedule(artId: String, videoId: Int, playSeek: Int, playSumTime: Int)
}
