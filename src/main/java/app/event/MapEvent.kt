/*
 * Defines map actions as a sealed hierarchy: placing a single point, running a route or teleport
 * profile, and joystick or direction clicks, holds and releases that carry an angle or direction
 * and a distance in meters.
 */
package app.event

import com.galnovo.anytospoofer.widget.Direction
import com.google.android.gms.maps.model.LatLng

sealed class MapEvent {
    data class Single(val latLng: LatLng) : MapEvent()
    data class Route(val profile: RouteProfile) : MapEvent()
    /**
     * Release events carry no payload, so each is a data object rather than a data class.
     */
    data object JoystickHoldRelease : MapEvent()
    data class JoystickHoldStart(val angle: Float, val distanceMeter: Int) : MapEvent()
    data class DirectionClick(val direction: Direction, val distanceMeter: Int) : MapEvent()
    data class DirectionHoldStart(val direction: Direction, val distanceMeter: Int) : MapEvent()
    data object DirectionHoldRelease : MapEvent()
    data class Teleport(val profile: TeleportProfile) : MapEvent()
}
