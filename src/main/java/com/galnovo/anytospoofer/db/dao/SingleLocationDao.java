/*
 * Adds single-location queries to BaseDao's shared writes: a Flow of every saved location, a
 * delete of all locations, and a one-shot read sorted by timestamp.
 */
package com.galnovo.anytospoofer.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.location.entity.SingleLocationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SingleLocationDao extends BaseDao<SingleLocationEntity> {
   @Query("SELECT * FROM SingleLocationEntity")
   @NotNull
   Flow<List<SingleLocationEntity>> getAllLocations();

   /**
    * Has no WHERE clause, so every saved location is removed.
    */
   @Query("DELETE FROM SingleLocationEntity")
   @Nullable
   Object deleteAllLocations(@NotNull Continuation<? super Unit> continuation);

   /**
    * Suspends and returns a single snapshot instead of a Flow, ordered with the largest timeStamps
    * value first.
    */
   @Query("SELECT * FROM SingleLocationEntity ORDER BY timeStamps DESC")
   @Nullable
   Object getLocationsByTimeDescending(@NotNull Continuation<? super List<SingleLocationEntity>> continuation);
}
