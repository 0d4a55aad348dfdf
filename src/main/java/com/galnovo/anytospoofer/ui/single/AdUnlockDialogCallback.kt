package com.galnovo.anytospoofer.ui.single

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

internal class AdUnlockDialogCallback(
    private val fragment: LocationFragment,
) : (Boolean) -> Unit {
    override fun invoke(getReward: Boolean) {
        fragment.lifecycleScope.j {
            // Unlock counts change only when the reward was earned; otherwise they stay as they
            // are and only the failure message is shown.
            if (getReward) {
                UnlockManager.consumeRewardAdUnlockCount()
                UnlockManager.addRewardAdUnlockCount()
                ToastUtils.P(R.string.rewardUnlockSuccess)
            } else {
                ToastUtils.P(R.string.rewardUnlockFailed)
            }
        }
    }
}
