/*
 * Turns the Boolean result of a rewarded-ad unlock dialog into unlock-count updates and a toast,
 * running the work in the LocationFragment's lifecycleScope.
 */
package com.galnovo.anytospoofer.ui.single

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

internal class AdUnlockDialogCallback(
    private val fragment: LocationFragment,
) : (Boolean) -> Unit {
    override fun invoke(getReward: Boolean) {
        fragment.lifecycleScope.launch {
            if (getReward) {
                // The count is consumed before one is added, and both calls run only when
                // getReward is true; a false result changes no count and shows the failure toast.
                UnlockManager.consumeRewardAdUnlockCount()
                UnlockManager.addRewardAdUnlockCount()
                ToastUtils.showShort(R.string.rewardUnlockSuccess)
            } else {
                ToastUtils.showShort(R.string.rewardUnlockFailed)
            }
        }
    }
}
