/*
 * Room uses this pair to store a point list as Gson JSON text in one column and read it back.
 */
package app.location.converter

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a list of points in one column as JSON text. */
class LatLngListConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromLatLngList(latLngList: List<LatLng>?): String? = latLngList?.let { gson.toJson(it) }

    /**
     * The TypeToken keeps the element type so Gson builds LatLng objects; a null column reads back
     * as an empty list, never null.
     */
    @TypeConverter
    fun toLatLngList(json: String?): List<LatLng> =
        json?.let { gson.fromJson<List<LatLng>>(it, object : TypeToken<List<LatLng>>() {}.type) }
            ?: emptyList()
}
