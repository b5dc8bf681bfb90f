/*
 * Declares posting a medal record and fetching a member's medal list; neither call returns a
 * value.
 */
package com.lanlatra.video.film.api

interface MedalApi {

    fun postMedalRecord(id: Int, medalId: Int, count: Int, level: Int)

    fun getMedalList(memberId: Int)
}
