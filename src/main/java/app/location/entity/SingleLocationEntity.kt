/*
 * Keeps a single coordinate with its address text as a Room row that can also be passed around as
 * a Parcelable.
 */
package app.location.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * It has the favorite entity's fields minus sortNum. With id 0, Room generates the key, and
 * timeStamps defaults to construction time.
 */
@Parcelize
@Entity(tableName = "SingleLocationEntity")
data class SingleLocationEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    var addressInfo: String = "",
    val timeStamps: Long = System.currentTimeMillis()
) : Parcelable
