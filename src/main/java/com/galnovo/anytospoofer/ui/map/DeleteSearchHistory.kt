/*
 * Suspending helper that deletes one search-history row through the shared database instance's
 * searchHistoryDao.
 */
package com.galnovo.anytospoofer.ui.map

import com.galnovo.anytospoofer.db.MyDataBase
import app.location.entity.SearchHistoryEntity

internal suspend fun deleteSearchHistory(entity: SearchHistoryEntity) {
    MyDataBase.getInstance().searchHistoryDao().delete(entity)
}
