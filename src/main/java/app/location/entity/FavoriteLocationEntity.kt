/*
 * Holds a saved coordinate with its address text as a Room table row that can also be passed
 * around as a Parcelable.
 */
package app.location.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * With id 0, Room generates the key on insert; timeStamps defaults to the epoch milliseconds at
 * construction.
 */
@Parcelize
@Entity(tableName = "FavoriteLocationEntity")
data class FavoriteLocationEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var sortNum: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    var addressInfo: String = "",
    val timeStamps: Long = System.currentTimeMillis()
) : Parcelable
