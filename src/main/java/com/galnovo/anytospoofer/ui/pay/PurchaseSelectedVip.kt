/*
 * Starts a Play purchase for the package selected on the pay screen after a chain of checks. At
 * each failed check it shows a toast and returns. Passing submissions go to Firebase Analytics
 * and, throttled by lastActionTime, to EventTracker. The package type then picks a subscription or
 * a one-time purchase.
 */
package com.galnovo.anytospoofer.ui.pay

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.net.bean.pay.VipPackageInternal
import com.galnovo.anytospoofer.repository.UserRepository

internal suspend fun PayActivity.purchaseSelectedVip() {
    // Login state may be stale, so base and VIP info are refreshed once and the check is repeated
    // before giving up.
    if (!UserRepository.isLoggedIn()) {
        UserRepository.refreshUserBaseInfo()
        UserRepository.refreshUserVipInfo()

        if (!UserRepository.isLoggedIn()) {
            ToastUtils.showShort(R.string.operation_failed)
            return
        }
    }

    if (UserRepository.isFreeUser()) {
        ToastUtils.showShort(R.string.purchase_not_allowed)
        return
    }

    // When billing is not ready, a reconnect is started but the purchase is not retried; the user
    // must tap again.
    val readyForPurchase = payViewModel.billingClient.isReady()
    if (readyForPurchase.not()) {
        ToastUtils.showShort(R.string.billing_not_ready)
        payViewModel.connectBilling()
        return
    }

    val selectedItem = vipPackageAdapter.getItems().firstOrNull { it.isSelected }
    if (selectedItem == null) {
        ToastUtils.showShort(R.string.operation_failed)
        return
    }
    val scene = payScene
    val params = bundleOf("scene" to scene.value)
    Firebase.analytics.logEvent("submit_subscription", params)
    // The Firebase event above is logged on every tap; only EventTracker is throttled, and
    // lastActionTime moves only when it sends. For example, taps at 0, 800 and 1500 ms send at 0
    // and 1500 ms only.
    val currentTimeMillis = System.currentTimeMillis()
    val deltaTime = currentTimeMillis - lastActionTime
    // Only report to the event tracker once per second
    if (deltaTime > 1000) {
        lastActionTime = System.currentTimeMillis()
        EventTracker.sendEventWithParams("submit_subscription", params)
    }

    // The three subscription kinds buy through their own offer token; only PermanentVip is bought
    // as a one-time in-app product.
    when (selectedItem) {
        is VipPackageInternal.BasePlan -> {
            payViewModel.billingClient.launchSubscriptionPurchase(
                activity = this,
                productDetail = selectedItem.productDetails,
                offerToken = selectedItem.subscriptionOfferDetail.offerToken
            )
        }

        is VipPackageInternal.PromotionOffer -> {
            payViewModel.billingClient.launchSubscriptionPurchase(
                activity = this,
                productDetail = selectedItem.productDetails,
                offerToken = selectedItem.subscriptionOfferDetail.offerToken
            )
        }

        is VipPackageInternal.SubsWithFreeTrial -> {
            payViewModel.billingClient.launchSubscriptionPurchase(
                activity = this,
                productDetail = selectedItem.productDetails,
                offerToken = selectedItem.subscriptionOfferDetail.offerToken
            )
        }

        is VipPackageInternal.PermanentVip -> {
            // Users who are already VIP are blocked from buying the permanent tier.
            if (UserRepository.isVip()) {
                Log.d(simpleName, "VIP用户禁止购买永久VIP")
                ToastUtils.showShort(R.string.purchase_not_allowed)
                return
            }
            payViewModel.billingClient.launchInAppPurchase(
                activity = this,
                productDetail = selectedItem.productDetails
            )

        }
    }
}
