/*
 * Room operations a presenter offers: invitations, room video paging, searches and fetching a room
 * id.
 */
package com.lanlatra.video.api3

interface RoomActions {
    fun inviteVideoChat(roomId: String, episode: String?, integer: Int?)
    fun loadRoomVideos(page: Int)
    fun searchRooms(wd: String, pageIndex: Int)
    fun searchRoomsPage(pageIndex: Int, pageSize: Int, wd: String, category: Int)
    fun fetchRoomId()
}
