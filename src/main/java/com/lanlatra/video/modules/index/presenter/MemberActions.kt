/*
 * Declares the two member requests MemberPresenter serves.
 */
package com.lanlatra.video.modules.index.presenter

interface MemberActions {
    fun loadMemberPage(page: Int)
    fun loadUserInfo(id: Int)

}
