/*
 * Requests the upman presenter accepts: the detail, and one page of videos.
 */
package com.lanlatra.video.api3

interface UpmanPresenter {
    fun loadUpmanDetail(memberId: Int)

    fun loadUpmanVideos(memberId: Int, page: Int, pageSize: Int, type: Int)
}
