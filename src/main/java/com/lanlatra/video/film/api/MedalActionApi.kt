package com.lanlatra.video.film.api

interface MedalActionApi {

    fun postMedalRecord(id: Int, medalId: Int, count: Int, level: Int)

    fun loadMedalList(memberId: Int)
}
