/*
 * Turns the map's ready callback into a coroutine result: the suspended caller receives the
 * GoogleMap through the continuation it passed in.
 */
package com.galnovo.anytospoofer.ui.teleport

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MapReadyResumer(
    private val continuation: CancellableContinuation<GoogleMap>
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resume(googleMap)
    }
}
