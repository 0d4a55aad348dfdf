/*
 * Holds how many times a dialog was shown on the current day and when that count was last
 * recorded, and flattens both into a Parcel as an int followed by a long.
 */
package com.galnovo.anytospoofer.net.bean.other

import android.os.Parcel
import android.os.Parcelable

data class RetentionDialogRecord(
    var showTimesOfToday: Int = 0,//当前天显示的次数
    var showTimeStamp: Long = System.currentTimeMillis()
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(showTimesOfToday)
        dest.writeLong(showTimeStamp)
    }

    companion object CREATOR : Parcelable.Creator<RetentionDialogRecord> {
        override fun createFromParcel(parcel: Parcel): RetentionDialogRecord {
            // Reads in the order writeToParcel wrote: the int count first, then the long
            // timestamp.
            return RetentionDialogRecord(parcel.readInt(),parcel.readLong())
        }

        override fun newArray(size: Int): Array<RetentionDialogRecord?> {
            return arrayOfNulls(size)
        }
    }
}
