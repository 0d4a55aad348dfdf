package com.galnovo.anytospoofer.ui.teleport

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

/**
 * Takes whether the reward was earned; only true touches UnlockManager counts, otherwise a failure
 * toast shows.
 */
internal class AdUnlockResultCallback(private val fragment: TeleportFragment) : (Boolean) -> Unit {
    override fun invoke(getReward: Boolean) {
        fragment.lifecycleScope.j {
            if (getReward) {
                // Consume runs before add, and both run only on reward.
                UnlockManager.consumeRewardAdUnlockCount()
                UnlockManager.addRewardAdUnlockCount()
                ToastUtils.P(R.string.reward_unlock_success)
            } else {
                ToastUtils.P(R.string.reward_unlock_failed)
            }
        }
    }
}
