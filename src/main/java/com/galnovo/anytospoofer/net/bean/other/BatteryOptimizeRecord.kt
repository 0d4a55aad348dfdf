/*
 * Parcelable count of today's shows and the last show time, which canShowToday resets on a new
 * day.
 */
package com.galnovo.anytospoofer.net.bean.other

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BatteryOptimizeRecord(
    var showTimesOfToday: Int = 0,
    var showTimeStamp: Long = System.currentTimeMillis()
) : Parcelable
