package com.galnovo.anytospoofer.ui.route

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GoogleMapReadyCallback(private val continuation: CancellableContinuation<GoogleMap>) :
    OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // Resume is ignored if the waiting coroutine was cancelled; a second call throws
        // IllegalStateException.
        continuation.resume(map)
    }
}
