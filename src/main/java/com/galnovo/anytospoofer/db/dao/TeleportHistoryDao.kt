/*
 * Room access for TeleportProfileEntity rows, whose queries read the MultiLocationEntity table: a
 * streaming read of every row, a read ordered by id descending, and a full delete.
 */
package com.galnovo.anytospoofer.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.location.entity.TeleportProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TeleportHistoryDao : BaseDao<TeleportProfileEntity> {

    @Query("SELECT * FROM MultiLocationEntity")
    fun observeAll(): Flow<List<TeleportProfileEntity>>

    @Query("SELECT * FROM MultiLocationEntity ORDER BY id DESC")
    suspend fun getAllSortedDesc(): List<TeleportProfileEntity>

    /**
     * Rows come ordered by id, not sortNum, so every row is scanned for the largest sortNum; an
     * empty table gives 0.
     */
    suspend fun getMaxSortNum(): Int? {
        return getAllSortedDesc().maxOfOrNull { it.sortNum }?:0
    }

    @Query("DELETE FROM MultiLocationEntity")
    suspend fun deleteAll()
}
