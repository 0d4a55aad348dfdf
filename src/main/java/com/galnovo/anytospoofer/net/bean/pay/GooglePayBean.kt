/*
 * Carries an int flag and a time string and makes them Parcelable; writeToParcel writes is_use
 * then system_time, and CREATOR reads them back in that same order.
 */
package com.galnovo.anytospoofer.net.bean.pay

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GooglePayBean (
    val is_use : Int,
    val system_time : String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(is_use)
        parcel.writeString(system_time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePayBean> = object : Parcelable.Creator<GooglePayBean> {
            override fun createFromParcel(parcel: Parcel): GooglePayBean {
                // Reads must keep writeToParcel's order; readString()!! throws if that slot holds
                // null.
                return GooglePayBean(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<GooglePayBean?> {
                return arrayOfNulls(size)
            }

        }

    }
}
