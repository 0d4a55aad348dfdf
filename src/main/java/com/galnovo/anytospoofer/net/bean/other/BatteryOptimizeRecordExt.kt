@file:JvmName("BatteryOptimizeRecordKt")

package com.galnovo.anytospoofer.net.bean.other

import com.blankj.utilcode.util.TimeUtils
import com.galnovo.anytospoofer.util.SettingsStore

/**
 * Stores a new record with the count plus one and a fresh timestamp; the receiver is unchanged.
 */
fun BatteryOptimizeRecord.addShowTimes() {
    SettingsStore.batteryOptimizeRecord =
        BatteryOptimizeRecord(showTimesOfToday + 1, System.currentTimeMillis())
}

fun BatteryOptimizeRecord.canShowToday(): Boolean {
    // A record from another day is reset to zero shows, so the first check of the day can show.
    if (!TimeUtils.isToday(showTimeStamp)) {
        SettingsStore.batteryOptimizeRecord =
            BatteryOptimizeRecord(0, System.currentTimeMillis())
    }
    // Reads the stored record, not the receiver; only one show passes per day.
    return SettingsStore.batteryOptimizeRecord.showTimesOfToday < 1
}
