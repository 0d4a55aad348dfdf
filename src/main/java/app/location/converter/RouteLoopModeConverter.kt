package app.location.converter

import androidx.room.TypeConverter
import com.galnovo.anytospoofer.constant.RouteLoopMode

/** Stores the loop mode by its constant's name. */
class RouteLoopModeConverter {

    @TypeConverter
    fun fromLoopMode(loopMode: RouteLoopMode?): String? = loopMode?.name

    @TypeConverter
    fun toLoopMode(name: String?): RouteLoopMode? = name?.let { RouteLoopMode.valueOf(it) }
}
