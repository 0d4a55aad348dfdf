/*
 * Describes why or for what purpose a screen was opened, as a Parcelable sealed hierarchy that can
 * travel inside an Intent or Bundle; notification taps use FromNotification.
 */
package com.galnovo.anytospoofer.ui

import android.os.Parcelable

import com.galnovo.anytospoofer.constant.PayScene

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PaywallAction : Parcelable {
    @Parcelize
    data object FromNotification : PaywallAction()

    @Parcelize
    data object ShowOperationModeDialog : PaywallAction()

    @Parcelize
    data class NavToVipPage(val pageType: PayScene, val isFirstUnlockOfToady: Boolean) : PaywallAction()

    @Parcelize
    data class LimitedAdUnlockDialog(val remainTimes: Int) : PaywallAction()
}
