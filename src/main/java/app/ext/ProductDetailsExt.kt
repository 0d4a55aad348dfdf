/*
 * Classifies Play Billing subscription products and their offers by reading each offer's pricing
 * phase list. A zero first-phase price marks a free trial. An offer with no offerId is treated as
 * the base plan, and one with an offerId as a tagged offer. The period checks compare
 * billingPeriod with ISO 8601 duration strings, reading either the last phase of a given offer or
 * the first phase of the base offer.
 */
package app.ext

import com.android.billingclient.api.ProductDetails

fun ProductDetails.hasFreeTrialOffer(): Boolean {
    return findFreeTrialOffer() != null
}

/**
 * Returns the first offer in list order whose opening phase costs nothing. It is null when
 * subscriptionOfferDetails is null, as for non-subscription products, or when no offer starts
 * free.
 */
fun ProductDetails.findFreeTrialOffer(): ProductDetails.SubscriptionOfferDetails? = this.subscriptionOfferDetails?.find {
    it.pricingPhases.pricingPhaseList[0].priceAmountMicros == 0L
}

fun ProductDetails.SubscriptionOfferDetails.isFreeTrialPhase(): Boolean {
    return this.pricingPhases.pricingPhaseList[0].priceAmountMicros == 0L
}

fun ProductDetails.SubscriptionOfferDetails.isLastPhaseMonthly(): Boolean {
    val phases = this.pricingPhases.pricingPhaseList
    // The last phase is the recurring price after any trial or intro phases, so an offer with
    // phases P1W then P1M counts as monthly; an empty list gives false.
    return phases.lastOrNull()?.billingPeriod == "P1M"
}

fun ProductDetails.isBasePhaseMonthly(): Boolean {
    val baseOffer = findBaseOffer()
    return baseOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod == "P1M"
}

fun ProductDetails.SubscriptionOfferDetails.hasPriceIncrease(): Boolean {
    val phases = this.pricingPhases.pricingPhaseList
    if (phases.size < 2) return false

    val firstPhasePrice = phases[0].priceAmountMicros
    val secondPhasePrice = phases[1].priceAmountMicros

    // Only a paid first price that rises afterwards counts: phases of 0 then 4990000 micros give
    // false, while 990000 then 4990000 give true.
    return firstPhasePrice > 0 && secondPhasePrice > firstPhasePrice
}

fun ProductDetails.SubscriptionOfferDetails.isLastPhaseWeekly(): Boolean {
    val phases = this.pricingPhases.pricingPhaseList
    return phases.lastOrNull()?.billingPeriod == "P1W"
}

fun ProductDetails.isBasePhaseWeekly(): Boolean {
    val baseOffer = findBaseOffer()
    return baseOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod == "P1W"
}

fun ProductDetails.SubscriptionOfferDetails.isLastPhaseYearly(): Boolean {
    val phases = this.pricingPhases.pricingPhaseList
    return phases.lastOrNull()?.billingPeriod == "P1Y"
}

fun ProductDetails.isBasePhaseYearly(): Boolean {
    val baseOffer = findBaseOffer()
    return baseOffer?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod == "P1Y"
}

fun ProductDetails.hasOfferWithTag(): Boolean {
    return findOfferWithTag() != null
}

fun ProductDetails.findOfferWithTag(): ProductDetails.SubscriptionOfferDetails? {
    // Offers are split only on whether offerId is null or empty, so this returns the first offer
    // of any kind that has an id.
    return this.subscriptionOfferDetails?.find { !it.offerId.isNullOrEmpty() }
}

fun ProductDetails.findBaseOffer(): ProductDetails.SubscriptionOfferDetails? {
    return this.subscriptionOfferDetails?.find { it.offerId.isNullOrEmpty() }
}

// Helper: Convert responseCode to a readable string
fun responseCodeToString(responseCode: Int): String {
    // Codes not listed here, including any the library adds later, map to "UNKNOWN".
    return when (responseCode) {
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        -1 -> "SERVICE_DISCONNECTED"
        -2 -> "FEATURE_NOT_SUPPORTED"
        -3 -> "SERVICE_TIMEOUT"
        else -> "UNKNOWN"
    }
}
