/*
 * Room access to the FavoriteLocationEntity table, adding to BaseDao queries that stream every
 * row, read rows by descending sortNum, and clear the table.
 */
package com.galnovo.anytospoofer.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.location.entity.FavoriteLocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao : BaseDao<FavoriteLocationEntity> {


    @Query("SELECT * FROM FavoriteLocationEntity")
    fun observeAll(): Flow<List<FavoriteLocationEntity>>

    @Query("SELECT * FROM FavoriteLocationEntity")
    fun observeAllFlow(): Flow<List<FavoriteLocationEntity>?>

    @Query("SELECT * FROM FavoriteLocationEntity ORDER BY sortNum DESC")
    suspend fun getAllSortedDesc(): List<FavoriteLocationEntity>


    /**
     * Reads all rows and takes the largest sortNum; an empty table yields 0 rather than null.
     */
    suspend fun getMaxSortNum(): Int {
        return getAllSortedDesc().maxOfOrNull { it.sortNum } ?: 0
    }

    @Query("DELETE FROM FavoriteLocationEntity")
    suspend fun deleteAll()
}
