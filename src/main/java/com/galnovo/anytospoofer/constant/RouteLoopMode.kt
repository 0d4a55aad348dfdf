package com.galnovo.anytospoofer.constant

/** How a route or teleport profile repeats: there and stop again from the start, or back and forth. */
enum class RouteLoopMode {
    ONE_WAY_MODE,
    ROUND_TRIP_MODE
}
