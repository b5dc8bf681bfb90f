/*
 * Predicate matching entries whose searchWord equals keyword exactly, case included, through
 * Kotlin's == equality.
 */
package com.lanlatra.video.modules.search.activity

import com.lanlatra.video.modules.search.bean.SearchHistory

internal class HistoryNameMatcher(private val keyword: String) : (SearchHistory) -> Boolean {
    override fun invoke(searchHistory: SearchHistory): Boolean {
        return searchHistory.searchWord == keyword
    }
}
