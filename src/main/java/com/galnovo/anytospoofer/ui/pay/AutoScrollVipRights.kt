/*
 * Every 3.5 seconds, until its scope is cancelled, animates the rights pager to the next page,
 * wrapping to the first after the last.
 */
package com.galnovo.anytospoofer.ui.pay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.autoScrollVipRights(activity: PayActivity) {
    while (isActive) {
        delay(3500L)
        val nextItem =
            (activity.currentPage + 1) % activity.binding.viewPage2.adapter!!.itemCount
        activity.binding.viewPage2.setCurrentItem(nextItem, true)
    }
}
