/*
 * Looks up a place picked from the search results and moves the map camera to its coordinates.
 */
package com.galnovo.anytospoofer.ui.map

import com.galnovo.anytospoofer.adapter.SearchResult
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

suspend fun MapSelectActivity.fetchPlaceAndMove(searchResult: SearchResult) {
    val placeRequest = FetchPlaceRequest.newInstance(searchResult.placeId, listOf(Place.Field.LAT_LNG))
    // Only LAT_LNG is requested. A null placesClient or a place without coordinates returns
    // silently, while a failed fetch makes await throw to the caller.
    val latLng = placesClient?.fetchPlace(placeRequest)?.await()?.place?.latLng ?: return
    // The camera animation has to run on the main thread.
    withContext(Dispatchers.Main) { animateToLatLng(latLng) }
}
