package com.galnovo.anytospoofer.manager

import android.location.Location
import android.location.LocationManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager

/**
 * Robolectric's ShadowLocationManager has no test providers; this adds them as Android has them: a test
 * provider must be added before it is enabled or given a location, and its location becomes the
 * provider's last known one.
 */
@Implements(LocationManager::class)
class TestProviderShadowLocationManager : ShadowLocationManager() {
    private val testProviders = mutableSetOf<String>()

    @Implementation
    protected fun addTestProvider(
        provider: String, network: Boolean, satellite: Boolean, cell: Boolean, cost: Boolean,
        altitude: Boolean, speed: Boolean, bearing: Boolean, power: Int, accuracy: Int,
    ) {
        testProviders += provider
    }

    @Implementation
    protected fun setTestProviderEnabled(provider: String, enabled: Boolean) {
        require(provider in testProviders) { "unknown test provider $provider" }
        setProviderEnabled(provider, enabled)
    }

    @Implementation
    protected fun setTestProviderLocation(provider: String, location: Location) {
        require(provider in testProviders) { "unknown test provider $provider" }
        simulateLocation(provider, location)
    }
}
