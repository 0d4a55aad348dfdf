/*
 * Saves a map point as a single-location record: it looks up place info for the coordinates, then
 * inserts an entity holding latitude, longitude and that address through the database's DAO.
 */
package com.galnovo.anytospoofer.ui.single

import app.location.entity.SingleLocationEntity
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.util.MapUtils
import com.google.android.gms.maps.model.LatLng

suspend fun LocationFragment.addSingleMockRecord(latLng: LatLng) {
    val lat = latLng.latitude
    val lng = latLng.longitude
    val address = MapUtils.fetchPlaceInfo(FakeGpsApp.instance, latLng)
    val singleLocation = SingleLocationEntity(latitude = lat, longitude = lng, addressInfo = address)
    MyDataBase.getInstance().multiLocationDao().insert(singleLocation)
}
