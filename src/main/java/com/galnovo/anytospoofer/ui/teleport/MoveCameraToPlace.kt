/*
 * Looks up a search result's place ID through the Places client, animates the map camera to the
 * returned coordinates on the main thread, and returns those coordinates.
 */
package com.galnovo.anytospoofer.ui.teleport

import com.galnovo.anytospoofer.adapter.SearchResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

internal suspend fun moveCameraToPlace(fragment: TeleportFragment, searchResult: SearchResult): LatLng? {
    val request = FetchPlaceRequest.newInstance(
        searchResult.placeId,
        listOf(Place.Field.LAT_LNG)
    )
    // Without a Places client nothing is fetched and null is returned.
    val client = fragment.placesClient ?: return null
    val response = client.fetchPlace(request)?.await()
    // A missing response, place or location also yields null, and the camera stays put.
    val latLng = response?.place?.latLng ?: return null
    // Map camera calls belong on the main thread, while the fetch may await on any dispatcher.
    withContext(Dispatchers.Main) {
        fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }
    return latLng
}
