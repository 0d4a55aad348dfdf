/*
 * Reacts to a rewarded ad's result on the teleport screen: a reward consumes and then adds an
 * UnlockManager reward-ad unlock count and toasts success, while no reward only toasts failure.
 */
package com.galnovo.anytospoofer.ui.teleport

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

internal class AdUnlockResultCallback(private val fragment: TeleportFragment) : (Boolean) -> Unit {
    override fun invoke(getReward: Boolean) {
        // Runs on the fragment's lifecycleScope, so it is cancelled along with the fragment.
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
