package com.galnovo.anytospoofer.widget

/**
 * A direction of the remote-control pad, as a compass bearing in degrees (0 = north, clockwise),
 * which FakeGpsManager moves the mocked position along.
 */
enum class Direction(val degree: Float) {
    UP(0f),
    RIGHT(90f),
    DOWN(180f),
    LEFT(270f);

    companion object {
        /** The direction whose quarter of the circle holds [bearing] (degrees, any range). */
        fun of(bearing: Float): Direction {
            val normalized = ((bearing % 360f) + 360f) % 360f
            return when {
                normalized >= 315f || normalized < 45f -> UP
                normalized < 135f -> RIGHT
                normalized < 225f -> DOWN
                else -> LEFT
            }
        }

        /** Compass bearing of the point (dx, dy) seen from a centre, in screen coordinates. */
        fun bearing(dx: Float, dy: Float): Float {
            val degrees = Math.toDegrees(Math.atan2(dx.toDouble(), -dy.toDouble())).toFloat()
            return (degrees + 360f) % 360f
        }
    }
}
