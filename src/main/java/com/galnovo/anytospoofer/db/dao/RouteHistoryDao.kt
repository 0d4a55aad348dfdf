/*
 * Room access to the RouteProfileEntity table, adding to BaseDao a streaming read of all rows, a
 * read ordered by id descending, and a full delete.
 */
package com.galnovo.anytospoofer.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.location.entity.RouteProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RouteHistoryDao : BaseDao<RouteProfileEntity> {

    @Query("SELECT * FROM RouteProfileEntity")
    fun observeAll(): Flow<List<RouteProfileEntity>>

    @Query("SELECT * FROM RouteProfileEntity ORDER BY id DESC")
    suspend fun getAllSortedDesc(): List<RouteProfileEntity>

    /**
     * Scans every row for the largest sortNum; an empty table gives 0, so the result is never
     * null.
     */
    suspend fun getMaxSortNum(): Int? {
        return getAllSortedDesc().maxOfOrNull { it.sortNum }?:0
    }

    @Query("DELETE FROM RouteProfileEntity")
    suspend fun deleteAll()
}
