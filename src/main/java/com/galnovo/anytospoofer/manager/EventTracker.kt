/*
 * Wraps the Kochava tracker: init sets the log level and starts the tracker with ANALYTICS_APP_ID,
 * and then sendEvent and sendEventWithParams pass named events, such as the constants below, to
 * the Events singleton.
 */
package com.galnovo.anytospoofer.manager

import android.content.Context
import android.os.Bundle
import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Events
import com.kochava.tracker.log.LogLevel

object EventTracker {
    const val ANALYTICS_APP_ID = "YOUR_KOCHAVA_APP_GUID"

    const val SUBMIT_SUBSCRIPTION_EVENT = "submit_subscription"
    const val PLAY_SUCCESS_EVENT = "play_success"
    const val MOVE_SUCCESS_EVENT = "move_success"
    const val ROUTE_SUCCESS_EVENT = "Route_success"

    // Kochava tracker
    fun init(context: Context) {
        Tracker.getInstance().setLogLevel(LogLevel.INFO)
        Tracker.getInstance().startWithAppGuid(context, ANALYTICS_APP_ID)
    }

    fun sendEvent(eventName: String) {
        Events.getInstance().send(eventName)
    }

    fun sendEventWithParams(eventName: String, bundle: Bundle) {
        // Each key of the bundle becomes a map entry holding that key's value, so an empty bundle
        // sends an empty dictionary.
        Events.getInstance().sendWithDictionary(eventName, bundle.keySet().associateWith { bundle.get(it) })
    }
}
