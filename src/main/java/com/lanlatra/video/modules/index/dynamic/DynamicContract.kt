/*
 * Declares the requests a caller can make of DynamicPresenter: a paged dynamic list, the class
 * list and a like sync.
 */
package com.lanlatra.video.modules.index.dynamic

interface DynamicContract {

    fun loadDynamicList(page: Int, limit: Int)

    fun loadClassList()

    fun syncLike(id: Int, type: Int)
}
