/*
 * Factory object that builds a new SearchHistoryAdapter each time it is invoked.
 */
package com.galnovo.anytospoofer.ui.map

import com.galnovo.anytospoofer.adapter.SearchHistoryAdapter

internal object SearchHistoryAdapterFactory : Function0<SearchHistoryAdapter> {
    override fun invoke(): SearchHistoryAdapter = SearchHistoryAdapter()
}
