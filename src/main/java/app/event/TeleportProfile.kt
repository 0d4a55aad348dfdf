/*
 * Holds a route playback setup (loop mode, loop count, step interval with its unit, and the
 * points) and flattens it into a Parcel field by field. The Parcel constructor reads the fields
 * back in the exact order that writeToParcel writes them, so the two must change together.
 */
package app.event

import android.os.Parcel
import android.os.Parcelable
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit

data class TeleportProfile(
    var loopMode: RouteLoopMode = RouteLoopMode.ONE_WAY_MODE,
    var loopTimes: Int = -1,
    var timeInterval: Long = 5,
    var timeUnit: TimeUnit = TimeUnit.SECONDS,
    var latLngList: List<LatLng> = emptyList()
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        RouteLoopMode.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readLong(),
        TimeUnit.valueOf(parcel.readString()!!),
        MutableList(parcel.readInt()) {
            parcel.readParcelable<LatLng>(TeleportProfile::class.java.classLoader)
        } as List<LatLng>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loopMode.name)
        parcel.writeInt(loopTimes)
        parcel.writeLong(timeInterval)
        parcel.writeString(timeUnit.name)
        parcel.writeInt(latLngList.size)
        latLngList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable machinery can find it and rebuild instances
     * through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TeleportProfile> {
        override fun createFromParcel(parcel: Parcel): TeleportProfile {
            return TeleportProfile(parcel)
        }

        override fun newArray(size: Int): Array<TeleportProfile?> {
            return arrayOfNulls(size)
        }
    }
}
