/*
 * Declares the requests a video list screen can make of its presenter.
 */
package com.lanlatra.video.modules.index.presenter

interface VideoListActions {
    fun toggleCollect(status: Int, newStatus: Int)
    fun loadVideoPage(page: Int, size: Int)
    fun loadSpecialColl(id: Int)
}
