/*
 * Turns the OnMapReadyCallback into a coroutine result by resuming the waiting continuation with
 * the ready GoogleMap.
 */
package com.galnovo.anytospoofer.ui.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 异步 map ready
 */
class MapReadyContinuation(
    private val continuation: CancellableContinuation<GoogleMap>,
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // Resuming the same continuation twice throws, so each instance must receive onMapReady
        // only once.
        continuation.resume(googleMap)
    }
}
