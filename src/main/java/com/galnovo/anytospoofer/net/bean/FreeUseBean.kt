/*
 * Holds a free flag and a free count as two integers and moves them through an Android Parcel in a
 * fixed order.
 */
package com.galnovo.anytospoofer.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FreeUseBean(
    val is_free: Int,
    val free_count: Int
) : Parcelable {
    /**
     * Reads is_free and then free_count, the order writeToParcel writes them; if either side's
     * order changes, the two values are swapped on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(is_free)
        parcel.writeInt(free_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeUseBean> {
            override fun createFromParcel(parcel: Parcel): FreeUseBean {
                return FreeUseBean(parcel)
            }

            override fun newArray(size: Int): Array<FreeUseBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
