// Stand-in for Play Billing's billing-ktx (kept off the class path with billing): the suspend
// forms of the client's calls and their results.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCoroutine { c ->
        queryProductDetailsAsync(params) { result, list -> c.resume(ProductDetailsResult(result, list)) }
    }

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCoroutine { c ->
        queryPurchasesAsync(params) { result, list -> c.resume(PurchasesResult(result, list)) }
    }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCoroutine { c -> acknowledgePurchase(params) { c.resume(it) } }
