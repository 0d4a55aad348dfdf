/*
 * Models the VIP packages offered for purchase as a sealed hierarchy, each variant pairing display
 * text with Play Billing ProductDetails and the offer to buy. Every variant inherits a mutable
 * isSelected flag. SubsWithFreeTrial keeps two detail/offer pairs, and selectFreeTrial switches
 * every derived getter between them, so text and prices come from the same pair.
 */
package com.galnovo.anytospoofer.net.bean.pay

import com.android.billingclient.api.ProductDetails
import java.util.Currency

/**
 * Subclasses pass no argument here, so each package starts unselected.
 */
sealed class VipPackageInternal(
    var isSelected: Boolean = false,
) {
    // 带免费试用的订阅，selectFreeTrial 决定使用第二组套餐信息还是第一组
    data class SubsWithFreeTrial(
        var selectFreeTrial: Boolean = false,
        var productDetails: ProductDetails,
        var vipPackageDetail1: VipPackageDetail,
        var vipPackageDetail2: VipPackageDetail,
        var subscriptionOfferDetail1: ProductDetails.SubscriptionOfferDetails,
        var subscriptionOfferDetail2: ProductDetails.SubscriptionOfferDetails
    ) : VipPackageInternal() {
        val baseInfo: VipPackageDetail
            get() = if (selectFreeTrial) vipPackageDetail2 else vipPackageDetail1

        val conversionText: String
            get() {
                // An empty template returns before any pricing phase is read.
                if (baseInfo.conversionText.isEmpty()) return ""
                // The amount is computed from the selected offer using the selected detail's
                // conversionType.
                val conversionMoney = subscriptionOfferDetail.getConversionPrice(baseInfo.conversionType)
                // last() throws if the offer has no pricing phases, so a non-empty list is a
                // precondition.
                val currencyCode = subscriptionOfferDetail.pricingPhases.pricingPhaseList.last().priceCurrencyCode
                // 取不到货币符号时退回使用货币代码
                val currencySymbole = runCatching {
                    // getInstance throws for an unrecognised code, which runCatching turns into
                    // the fallback. For example, symbol "$" and amount "4.99" turn "{{price}}/mo"
                    // into "$4.99/mo".
                    Currency.getInstance(currencyCode).symbol
                }.getOrDefault(currencyCode)
                return baseInfo.conversionText.replace(
                    "{{price}}",
                    "$currencySymbole$conversionMoney"
                )
            }

        val subscriptionOfferDetail: ProductDetails.SubscriptionOfferDetails
            get() {
                return if (selectFreeTrial) subscriptionOfferDetail2 else subscriptionOfferDetail1
            }

        val bottomText: String
            get() {
                // 使用最后一个价格阶段的价格
                val originalPrice = subscriptionOfferDetail.pricingPhases.pricingPhaseList.last()
                // formattedPrice already includes the currency, so unlike conversionText no symbol
                // is prepended; every "{{price}}" occurrence is replaced.
                return baseInfo.bottomText.replace(
                    "{{price}}",
                    originalPrice.formattedPrice
                )
            }
    }

    /**
     * Its texts are stored as given rather than derived from a template, so callers fill them in.
     */
    data class BasePlan(
        var mainText: String = "",
        var bottomText: String = "",
        var cornerText: String = "",
        var subscribeBtnText: String = "",
        var stopTimeStamp: Long = 0L,
        var conversionText: String = "",
        var productDetails: ProductDetails,
        var subscriptionOfferDetail: ProductDetails.SubscriptionOfferDetails
    ) : VipPackageInternal()

    // 永久买断，一次性购买的商品
    data class PermanentVip(
        var mainText: String = "",
        var bottomText: String = "",
        var cornerText: String = "",
        var subscribeBtnText: String = "",
        var stopTimeStamp: Long = 0L,
        var productDetails: ProductDetails,
        var oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails,
    ) : VipPackageInternal()

    // 有推广活动的订阅
    data class PromotionOffer(
        var mainText: String = "",
        var bottomText: String = "",
        var cornerText: String = "",
        var subscribeBtnText: String = "",
        var stopTimeStamp: Long = 0L,
        var productDetails: ProductDetails,
        var subscriptionOfferDetail: ProductDetails.SubscriptionOfferDetails,
    ) : VipPackageInternal()

}
