/*
 * Records one search query as a Room row, with the time it was made.
 */
package app.location.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * searchContent has no default, so every row must be built with the query text.
 */
@Parcelize
@Entity(tableName = "SearchHistoryEntity")
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val searchContent: String,
    val searchTimeStamps: Long = System.currentTimeMillis()
) : Parcelable
