/*
 * Fetches the coordinates of a chosen search result through the Places client and animates the map
 * camera to them on the main thread.
 */
package com.galnovo.anytospoofer.ui.route

import com.galnovo.anytospoofer.adapter.SearchResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

internal suspend fun RouteFragment.fetchSearchLaunchTarget(searchResult: SearchResult) {
    // Only the lat/lng field is requested, as it is all this function reads.
    val request = FetchPlaceRequest.newInstance(
        searchResult.placeId,
        listOf(Place.Field.LAT_LNG)
    )
    // Null when no Places client is available; await suspends until the task finishes and throws
    // if it fails.
    val response: FetchPlaceResponse? = getPlacesClient()?.fetchPlace(request)?.await()
    // Returns without moving the camera when the response, place or coordinates are missing.
    val latLng = response?.place?.latLng ?: return

    withContext(Dispatchers.Main) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }
}
