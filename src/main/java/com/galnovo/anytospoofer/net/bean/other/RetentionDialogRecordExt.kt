@file:JvmName("RetentionDialogRecordKt")

package com.galnovo.anytospoofer.net.bean.other

import com.blankj.utilcode.util.TimeUtils
import com.galnovo.anytospoofer.util.SettingsStore

/**
 * Stores a new record instead of changing this one: this record's count plus one, stamped with the
 * current time.
 */
fun RetentionDialogRecord.addShowTimes(){
    //数据都更新到现在的时间戳
    SettingsStore.retentionDialogRecord=RetentionDialogRecord(
        showTimesOfToday+1,
        System.currentTimeMillis()
    )
}

fun RetentionDialogRecord.canShowToday():Boolean{
    //上次记录的数据是否是今天的
    val isTodayDate=TimeUtils.isToday(showTimeStamp)
    // On a stale day the stored count is reset to zero, so the first check of the day can show.
    if(!isTodayDate){
        //不是今天的数据,重置为0
        SettingsStore.retentionDialogRecord=RetentionDialogRecord(
            showTimesOfToday=0,
            showTimeStamp=System.currentTimeMillis()
        )
    }
    // Reads the stored record, not this receiver.
    return SettingsStore.retentionDialogRecord.showTimesOfToday<SettingsStore.retentionDialogDailyLimit
}
