package com.galnovo.anytospoofer.ui

import com.galnovo.anytospoofer.ad.InterAdManager
import kotlinx.coroutines.delay

suspend fun loadInterAdAfterDelay() {
    // Waits 20 seconds first; cancelling the calling coroutine during the wait skips the load.
    delay(20000L)
    InterAdManager.loadAdIfNotVip()
}
