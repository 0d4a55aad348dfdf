/*
 * Asks the pay view model to try restoring the user's VIP purchase.
 */
package com.galnovo.anytospoofer.ui.pay

internal suspend fun PayActivity.restoreVipOnSetUp() {
    val viewModel = payViewModel
    viewModel.tryRestoreVip()
}
