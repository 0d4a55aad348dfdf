/*
 * Wraps LocationFragment.startMockPlayback as a no-argument function that starts it in the
 * fragment's lifecycleScope, so the work is tied to the fragment's lifecycle.
 */
package com.galnovo.anytospoofer.ui.single

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class StartMockPlaybackAction(
    private val fragment: LocationFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.startMockPlayback()
        }
    }
}
