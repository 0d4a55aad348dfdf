/*
 * Handles the result of a reward-ad dialog for a RouteFragment: when a reward was earned it
 * updates UnlockManager's counts and shows a success toast, otherwise a failure toast.
 */
package com.galnovo.anytospoofer.ui.route

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

internal class AdUnlockDialogCallback(
    private val fragment: RouteFragment
) : (Boolean) -> Unit {
    override fun invoke(getReward: Boolean) {
        // Launches in the fragment's lifecycle scope, so the work is cancelled if that lifecycle
        // ends first.
        fragment.lifecycleScope.launch {
            if (getReward) {
                UnlockManager.consumeRewardAdUnlockCount()
                UnlockManager.addRewardAdUnlockCount()
                ToastUtils.showShort(R.string.reward_unlock_success)
            } else {
                ToastUtils.showShort(R.string.reward_unlock_failed)
            }
        }
    }
}
