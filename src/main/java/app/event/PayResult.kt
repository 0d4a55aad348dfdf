/*
 * Models billing connection states and purchase outcomes as a sealed hierarchy, so a consumer can
 * handle every case in one exhaustive when.
 */
package app.event

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

sealed class PayResult {
    data object ServiceConnected : PayResult()
    data object ServiceDisconnected : PayResult()

    /**
     * Failure cases keep the BillingResult, so its response code and debug message stay available
     * to the handler.
     */
    data class ServiceConnectFailed(val billingResult: BillingResult) : PayResult()
    data class PayError(val billingResult: BillingResult) : PayResult()
    data class PaySuccess(val purchase: Purchase, val productType: String) : PayResult()
    data class PayPending(val purchase: Purchase) : PayResult()
    data object PayCancel : PayResult()
}
