/*
 * Holds map settings in SettingsStore and mirrors them in a LiveData seeded from the store. Each
 * write goes to the store first and then sets the LiveData, while getMapConfigure reads the store
 * directly.
 */
package com.galnovo.anytospoofer.repository

import androidx.lifecycle.MutableLiveData
import com.galnovo.anytospoofer.net.bean.other.MapConfigure
import com.galnovo.anytospoofer.util.SettingsStore

object MapConfigRepository {
    private val mapConfigure = MutableLiveData(SettingsStore.mapConfigure)

    fun getMapConfigureLiveData() = mapConfigure

    fun getMapConfigure(): MapConfigure {
        return SettingsStore.mapConfigure
    }

    fun saveMapConfigure(mapConfigure: MapConfigure) {
        SettingsStore.mapConfigure = mapConfigure
        this.mapConfigure.value = mapConfigure
    }

    fun updateMapConfigure(block: (MapConfigure) -> Unit) {
        val configure = SettingsStore.mapConfigure
        // The block edits the stored object in place, and the result is then written back and
        // published. Setting value requires the main thread.
        block.invoke(configure)
        SettingsStore.mapConfigure = configure
        mapConfigure.value = configure
    }
}
