/*
 * Parcelable unlock counters and timestamps; unlockTimeStamp defaults to the time of creation in
 * milliseconds, while adUnlockTimesStamp defaults to 0.
 */
package com.galnovo.anytospoofer.manager

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnlockRecord(
    var unlockTimesOfToday: Int = 0,
    var unlockTimeStamp: Long = System.currentTimeMillis(),
    var adUnlockRemainTimes: Int = 0,
    var adUnlockTimesStamp: Long = 0L,
    val noMoreFreeTrial: Boolean = false,
) : Parcelable
