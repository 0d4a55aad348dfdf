package com.galnovo.anytospoofer.ui

/**
 * Shared single instance whose invocation does nothing; pass it where a callback is required.
 */
internal object NativeAdNoOpCallback2 : Function0<Unit> {
    override fun invoke() {
    }
}
