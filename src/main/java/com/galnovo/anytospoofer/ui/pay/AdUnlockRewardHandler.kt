/*
 * Reacts to the outcome of a rewarded ad shown from PayActivity, updating the unlock counts only
 * when the reward was granted.
 */
package com.galnovo.anytospoofer.ui.pay

import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

internal fun handleAdUnlockResult(getReward: Boolean, activity: PayActivity) {
    if (getReward) {
        // Both UnlockManager calls run on every granted reward, consume first and then add.
        UnlockManager.consumeRewardAdUnlockCount()
        UnlockManager.addRewardAdUnlockCount()
        ToastUtils.showShort(R.string.ad_unlock_success)
        activity.finish()
        // Without this return, the reward-not-granted toast would also show after a success.
        return
    }
    ToastUtils.showShort(R.string.ad_reward_not_granted)
}
