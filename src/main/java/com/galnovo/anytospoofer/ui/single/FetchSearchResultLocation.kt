/*
 * Moves the map camera to a chosen search result. It fetches the place's details by its id, waits
 * for the answer without blocking, and then animates the camera on the main thread.
 */
package com.galnovo.anytospoofer.ui.single

import com.galnovo.anytospoofer.adapter.SearchResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

suspend fun LocationFragment.fetchSearchResultLocation(searchResult: SearchResult) {
    val placeId = searchResult.placeId
    // Only the coordinates are requested, since nothing else is read.
    val placeFields = listOf(Place.Field.LAT_LNG)
    val request = FetchPlaceRequest.newInstance(placeId, placeFields)
    val resp = placesClient?.fetchPlace(request)?.await()
    val place = resp?.place
    // Returns without moving the camera if the client, the response or the coordinates are null.
    val latLng = place?.latLng ?: return
    withContext(Dispatchers.Main) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }
}
