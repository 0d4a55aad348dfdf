/*
 * Stores a route as a Room row: an ordered list of LatLng points with a loop mode, a repeat count
 * and a speed. The two listed type converters persist the list and the mode, which are not plain
 * column types.
 */
package app.location.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.location.converter.LatLngListConverter
import app.location.converter.RouteLoopModeConverter
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/**
 * By default the route is one-way at 1 km/h with no points and a loopTimes of -1. With id 0, Room
 * assigns the key on insert.
 */
@Parcelize
@Entity(tableName = "RouteProfileEntity")
@TypeConverters(value = [LatLngListConverter::class, RouteLoopModeConverter::class])
data class RouteProfileEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var sortNum: Int = 0,
    val loopMode: RouteLoopMode = RouteLoopMode.ONE_WAY_MODE,
    val loopTimes: Int = -1,
    var speedInKMph: Float = 1F,
    val latLngList: List<LatLng> = emptyList(),
    val timeStamps: Long = System.currentTimeMillis()
) : Parcelable
