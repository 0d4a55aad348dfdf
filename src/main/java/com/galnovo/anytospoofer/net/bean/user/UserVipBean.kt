/*
 * Mutable holder for only the VIP fields that UserInfo also carries. It is parcelable so it can be
 * passed between Android components.
 */
package com.galnovo.anytospoofer.net.bean.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserVipBean(
    var is_vip: Int = 0,
    var type: Int = -1,
    var end_time: String = "",
    var system_time: String = "",
) : Parcelable {

    /**
     * Writes two ints, then two strings. createFromParcel reads the same sequence, and that order
     * is all that ties the two methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(is_vip)
        parcel.writeInt(type)
        parcel.writeString(end_time)
        parcel.writeString(system_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserVipBean> {
        override fun createFromParcel(parcel: Parcel): UserVipBean {
            return UserVipBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<UserVipBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserVipBean> = Creator()
    }
}
