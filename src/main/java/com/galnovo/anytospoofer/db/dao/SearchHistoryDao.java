/*
 * Adds two search-history queries to BaseDao's shared writes: a Flow of the ten newest searches by
 * timestamp, and a suspending delete of the oldest.
 */
package com.galnovo.anytospoofer.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.location.entity.SearchHistoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SearchHistoryDao extends BaseDao<SearchHistoryEntity> {
   @Query("SELECT * FROM SearchHistoryEntity ORDER BY searchTimeStamps DESC LIMIT 10 ")
   @NotNull
   Flow<List<SearchHistoryEntity>> getRecentSearches();

   /**
    * Removes every row that has the smallest timestamp. Two searches that share that timestamp are
    * therefore both deleted.
    */
   @Query("DELETE FROM SearchHistoryEntity WHERE searchTimeStamps = (SELECT MIN(searchTimeStamps) FROM SearchHistoryEntity)")
   @Nullable
   Object deleteOldestSearch(@NotNull Continuation<? super Unit> continuation);
}
