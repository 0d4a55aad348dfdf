package com.galnovo.anytospoofer.util

import android.os.SystemClock
import android.view.View

/** Passes a click on only when [debounceTime] ms have gone by since the last one it passed on. */
class OnSingleClickListener(
    private val debounceTime: Long,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < debounceTime) return
        lastClickTime = now
        onSingleClick(v)
    }
}
