/*
 * Performs a teleport once access is granted: starts mocking the profile's location, reports
 * success to both trackers, shows a toast, then records the profile in teleport history.
 */
package com.galnovo.anytospoofer.ui.teleport

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.event.MapEvent
import app.event.TeleportProfile
import app.event.toEntity
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runMockTeleport(profile: TeleportProfile) {
    FakeGpsManager.startMock(MapEvent.Teleport(profile))
    // 发送打点
    EventTracker.sendEvent("move_success")
    Firebase.analytics.logEvent("move_success", bundleOf(
        "scene" to "from_teleport"
    ))
    ToastUtils.showShort(R.string.moveSuccess)
    // Save the teleported profile off the main thread
    withContext(Dispatchers.IO) {
        MyDataBase
            .getInstance()
            .teleportHistoryDao()
            .insert(profile.toEntity())
    }
}
