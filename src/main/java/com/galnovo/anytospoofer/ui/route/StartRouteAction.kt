/*
 * Callback that, when invoked, starts the mock route for its fixed profile in the fragment's
 * lifecycle scope.
 */
package com.galnovo.anytospoofer.ui.route

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.event.RouteProfile

internal class StartRouteAction(
    private val fragment: RouteFragment,
    private val profile: RouteProfile
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            startMockRouteCoroutine(profile)
        }
    }
}
