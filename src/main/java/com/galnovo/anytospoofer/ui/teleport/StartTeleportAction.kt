package com.galnovo.anytospoofer.ui.teleport

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.event.TeleportProfile

/**
 * Holds one profile; each invoke starts a mock teleport for it in the fragment's lifecycleScope.
 */
internal class StartTeleportAction(
    private val fragment: TeleportFragment,
    private val profile: TeleportProfile
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            runMockTeleport(profile)
        }
    }
}
