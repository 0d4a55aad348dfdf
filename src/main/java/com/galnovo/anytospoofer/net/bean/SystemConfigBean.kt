package com.galnovo.anytospoofer.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Carries one encrypted config string, defaulting to empty, which SystemConfig's decrypt extension
 * turns into settings, and parcels it as a single string.
 */
@Keep
data class SystemConfigBean(val ciphertext:String = ""): Parcelable {
    /**
     * The !! on readString means a null string in the parcel throws instead of producing an empty
     * ciphertext.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ciphertext)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemConfigBean> {
        override fun createFromParcel(parcel: Parcel): SystemConfigBean {
            return SystemConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<SystemConfigBean?> {
            return arrayOfNulls(size)
        }
    }

}
