/*
 * Gives RewardAdManager a no-argument failure action for the route screen that only posts the
 * route start hint toast through the fragment's lifecycleScope.
 */
package com.galnovo.anytospoofer.ui.route

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R

internal class RouteStartHintAction(
    private val fragment: RouteFragment
) : () -> Unit {
    /**
     * Only shows the route start hint; starts nothing.
     */
    override fun invoke() {
        fragment.lifecycleScope.launch {
            ToastUtils.showShort(R.string.route_start_hint)
        }
    }
}
