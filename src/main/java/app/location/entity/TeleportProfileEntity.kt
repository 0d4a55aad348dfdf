/*
 * Stores a saved route of coordinates, with its looping and timing settings, as a Room row. It is
 * also a Parcelable so it can be passed through a Parcel. writeToParcel and
 * ProfileCreator.createFromParcel must read and write fields in exactly the same order, because
 * the parcel carries no field names. The point list travels as a count followed by each LatLng.
 */
package app.location.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.location.converter.LatLngListConverter
import app.location.converter.RouteLoopModeConverter
import androidx.annotation.Keep
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit

@Keep
@Entity(tableName = "MultiLocationEntity")
@TypeConverters(LatLngListConverter::class, RouteLoopModeConverter::class)
data class TeleportProfileEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    var sortNum: Int = 0,

    @ColumnInfo(defaultValue = "ONE_WAY_MODE")
    val loopMode: RouteLoopMode = RouteLoopMode.ONE_WAY_MODE,

    @ColumnInfo(defaultValue = "-1")
    val loopTimes: Int = -1,
    val timeInterval: Long = 0L,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val latLngList: List<LatLng> = emptyList(),
    val timeStamps: Long = System.currentTimeMillis()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeInt(sortNum)
            // Enums travel as their constant names, and createFromParcel rebuilds them with
            // valueOf, which throws if the name is no longer defined.
            writeString(loopMode.name)
            writeInt(loopTimes)
            writeLong(timeInterval)
            writeString(timeUnit.name)
            // The count goes first so the reader knows how many points to read back.
            writeInt(latLngList.size)
            latLngList.forEach { writeParcelable(it, flags) }
            writeLong(timeStamps)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeleportProfileEntity> = ProfileCreator()
    }

    class ProfileCreator : Parcelable.Creator<TeleportProfileEntity> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TeleportProfileEntity {
            return parcel.run {
                val profileId = readInt()
                val sortNum = readInt()
                val loopMode = RouteLoopMode.valueOf(readString()!!)
                val loopTimes = readInt()
                val timeInterval = readLong()
                val timeUnit = TimeUnit.valueOf(readString()!!)
                val listSize = readInt()
                val latLngList = ArrayList<LatLng?>(listSize).apply {
                    repeat(listSize) {
                        // Passes the app's class loader so the LatLng class can be resolved while
                        // unparcelling.
                        add(parcel.readParcelable(TeleportProfileEntity::class.java.classLoader))
                    }
                }
                val timeStamps = readLong()
                TeleportProfileEntity(profileId, sortNum, loopMode, loopTimes, timeInterval, timeUnit, latLngList as List<LatLng>, timeStamps)
            }
        }

        override fun newArray(size: Int): Array<TeleportProfileEntity?> {
            return arrayOfNulls(size)
        }
    }
}
