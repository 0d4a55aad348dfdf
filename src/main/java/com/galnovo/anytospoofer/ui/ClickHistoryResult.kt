/*
 * Inserts a copy of the chosen history entry with its timeStamps set to the current time, leaving
 * the passed entity unchanged.
 */
package com.galnovo.anytospoofer.ui

import app.location.entity.SingleLocationEntity
import com.galnovo.anytospoofer.db.MyDataBase

internal suspend fun clickHistoryResult(historyEntity: SingleLocationEntity) {
    MyDataBase.getInstance().multiLocationDao()
        .insert(historyEntity.copy(timeStamps = System.currentTimeMillis()))
}
