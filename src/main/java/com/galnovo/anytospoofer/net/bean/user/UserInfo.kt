/*
 * Holds a user's account fields together with the same VIP fields that UserVipBean carries, all
 * defaulted so an empty UserInfo can be built. It flattens them into a Parcel so it can move
 * between Android components.
 */
package com.galnovo.anytospoofer.net.bean.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val uid: String = "",
    val status: Int = 0,
    val token: String = "",

    val user_type: Int = 0,
    val create_time: String = "",
    val expire_time: String = "",

    val is_vip: Int = 0,
    val type: Int = -1,
    val end_time: String = "",
    val system_time: String = "",
) : Parcelable {

    /**
     * Writes ten values in three groups. createFromParcel reads them back only by position, so
     * both lists must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(status)
        parcel.writeString(token)

        parcel.writeInt(user_type)
        parcel.writeString(create_time)
        parcel.writeString(expire_time)

        parcel.writeInt(is_vip)
        parcel.writeInt(type)
        parcel.writeString(end_time)
        parcel.writeString(system_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Each !! turns a null string read into a NullPointerException. writeToParcel writes
            // only non-null String fields, so this holds while the read order matches the write
            // order.
            return UserInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
