/*
 * Builds a history entity from a map coordinate and address text, then suspends until the shared
 * database's DAO has inserted it.
 */
package com.galnovo.anytospoofer.ui

import app.location.entity.SingleLocationEntity
import com.galnovo.anytospoofer.db.MyDataBase
import com.google.android.gms.maps.model.LatLng

/**
 * 插入数据到数据库历史记录表中
 */
internal suspend fun addSingleMockRecord(latLng: LatLng, addressInfo: String) {
    val singleLocationEntity = SingleLocationEntity(
        latitude = latLng.latitude,
        longitude = latLng.longitude,
        addressInfo = addressInfo,
    )
    MyDataBase.getInstance().multiLocationDao().insert(singleLocationEntity)
}
