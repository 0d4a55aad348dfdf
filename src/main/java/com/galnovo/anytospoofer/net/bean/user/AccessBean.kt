/*
 * Holds one access record (uid, user type and action, status, token, and create and expire times)
 * as an immutable data class that Android can carry across components inside a Parcel.
 */
package com.galnovo.anytospoofer.net.bean.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AccessBean(
    val uid: String,
    val user_type: Int,
    val user_action: Int,
    val status: Int,
    val token: String,
    val create_time: String,
    val expire_time: String
) : Parcelable {

    /**
     * Field order here is the wire format: createFromParcel reads uid, three ints, then three
     * strings in this same order, so changing one method without the other shifts every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(user_type)
        parcel.writeInt(user_action)
        parcel.writeInt(status)
        parcel.writeString(token)
        parcel.writeString(create_time)
        parcel.writeString(expire_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AccessBean> {
        override fun createFromParcel(parcel: Parcel): AccessBean {
            return AccessBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<AccessBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessBean> = Creator()
    }
}
