/*
 * Links the map's ready callback to a coroutine: when the map is ready, the suspended caller
 * resumes with it.
 */
package com.galnovo.anytospoofer.ui.single

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyCallback(
    private val continuation: CancellableContinuation<GoogleMap>
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // A continuation resumes only once, so a second call here would throw.
        continuation.resume(googleMap)
    }
}
