/*
 * Actions the invite screen calls to load score awards, rules and paged invite records.
 */
package com.lanlatra.video.modules.index.presenter

/**
 * 邀请 Presenter 接口。
 */
interface InvitePresenter {

    fun loadScoreAwards()

    fun loadInviteRule()

    fun loadInviteRecords(page: Int, pageSize: Int)
}
