package com.galnovo.anytospoofer.ui.route

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.event.MapEvent
import app.event.RouteProfile
import app.event.toEntity
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startMockRouteCoroutine(profile: RouteProfile) {
    FakeGpsManager.startMock(MapEvent.Route(profile))
    ToastUtils.showShort(R.string.route_started)
    // The same key is sent to both trackers so their counts line up.
    val eventKey = "Route_success"
    EventTracker.sendEvent(eventKey)
    Firebase.analytics.logEvent(
        eventKey, bundleOf("scene" to "from_Route")
    )
    // Runs off the main thread. The mock has already started, so a failed insert does not undo it.
    withContext(Dispatchers.IO) {
        val db = MyDataBase.getInstance()
        val dao = db.routeHistoryDao()
        val routeState = profile.toEntity()
        dao.insert(routeState)
    }
}
