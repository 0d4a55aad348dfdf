/*
 * Turns a rewarded-ad outcome into UnlockManager count updates and a short toast.
 */
package com.galnovo.anytospoofer.ui

import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.UnlockManager

fun showAdUnlockResult(getReward: Boolean) {
    if (getReward) {
        // On success the count is consumed, then added; failure leaves UnlockManager untouched.
        UnlockManager.consumeRewardAdUnlockCount()
        UnlockManager.addRewardAdUnlockCount()
        ToastUtils.showShort(R.string.reward_unlock_success)
    } else {
        ToastUtils.showShort(R.string.reward_unlock_failed)
    }
}
