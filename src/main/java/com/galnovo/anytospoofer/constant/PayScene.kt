package com.galnovo.anytospoofer.constant

/** Where the paywall was opened from; [value] is the name sent with the paywall's events. */
enum class PayScene(val value: String) {
    FromNotificationGetPro("notification_get_pro"),
    ManipulatorStart("manipulator_start"),
    JoystickStart("joystick_start"),
    FromFavorite("favorite"),
    FromHistory("history"),
    FromMeGetPro("me_get_pro"),
    FromLaunchPage("launch_page"),
    FromSearch("search"),
    FromRouteGePro("route_get_pro"),
    FromRouteMove("route_move"),
    FromTeleportGetPro("teleport_get_pro"),
    FromTeleportMove("teleport_move"),
    MultiLocation("multi_location"),
    HomePro("home_pro"),
    HomeStart("home_start"),
    Location("location")
}
