/*
 * Describes paywall packages configured by a server (Gson fields) and turns them into display
 * models backed by Google Play Billing product data. generateVipPackageInternals splits product
 * ids into subscription and one-time sets and queries BillingClientWrapper once per non-empty set.
 * It then walks the original list in order and matches each package to its ProductDetails, its
 * base plan and the first eligible configured offer. Price placeholders in the texts are filled
 * from Play prices, and countdown fields become absolute stop timestamps through getStopTimeStamp.
 * Packages whose product, base plan or offer type cannot be matched are left out of the result.
 */
package com.galnovo.anytospoofer.net.bean.pay

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.ext.hasPriceIncrease
import app.ext.isFreeTrialPhase
import app.ext.isLastPhaseMonthly
import app.ext.isLastPhaseWeekly
import app.ext.isLastPhaseYearly
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.BillingClientWrapper
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * Gson fills these from JSON by the SerializedName keys. payType 1 means subscription and 2 means
 * one-time purchase, and isSel 1 marks the preselected package. bottomText and conversionText may
 * contain the {{price}} token that generateVipPackageInternals replaces.
 */
data class VipPackageOriginal(
    @SerializedName("is_sel") val isSel:Int=0,
    @SerializedName("type") val payType:Int=1,
    @SerializedName("product_id") val productId:String="",
    @SerializedName("base_plan_id") val basePlanId:String="",//订阅id
    @SerializedName("offer_list") val offerList:List<OfferDetail> =listOf(),
    @SerializedName("title") val mainText:String="",//大标题
    @SerializedName("subtitle") val bottomText:String="",//小标题
    @SerializedName("corner_title") val cornerText:String="",//角落titile
    @SerializedName("vip_sub") var subBtnText:String="",//按钮
    @SerializedName("hours") var countDownHour:Long=0,
    @SerializedName("minutes") var countDownMinute:Long=0,
    @SerializedName("seconds") var countDownSecond:Long=0,
    @SerializedName("conversion_type") var conversionType:Int=1,
    @SerializedName("conversion_price") var conversionText:String="",
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format, and createFromParcel reads in exactly this order, so
     * adding, removing or reordering a field must be done in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isSel)
        dest.writeInt(payType)
        dest.writeString(productId)
        dest.writeString(basePlanId)
        // The list is written as a count followed by each OfferDetail's own parcel form, which
        // tells the reader how many OfferDetail.CREATOR reads to make.
        dest.writeInt(offerList.size)
        offerList.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeString(mainText)
        dest.writeString(bottomText)
        dest.writeString(cornerText)
        dest.writeString(subBtnText)
        dest.writeLong(countDownHour)
        dest.writeLong(countDownMinute)
        dest.writeLong(countDownSecond)
        dest.writeInt(conversionType)
        dest.writeString(conversionText)
    }

    companion object CREATOR : Parcelable.Creator<VipPackageOriginal> {
        override fun createFromParcel(parcel: Parcel): VipPackageOriginal {
            val isSel=parcel.readInt()
            val payType=parcel.readInt()
            // The !! holds for parcels made by writeToParcel, since every String property it
            // writes is non-null.
            val productId=parcel.readString()!!
            val basePlanId=parcel.readString()!!
            val offerCount=parcel.readInt()
            // Capacity is the stored count, and a count of zero yields an empty list.
            val offerList=ArrayList<OfferDetail>(offerCount).apply {
                repeat(offerCount){
                    add(OfferDetail.CREATOR.createFromParcel(parcel))
                }
            }
            val mainTxt=parcel.readString()!!
            val bottomTxt=parcel.readString()!!
            val cornerTxt=parcel.readString()!!
            val subBtnText=parcel.readString()!!
            val hours=parcel.readLong()
            val minutes=parcel.readLong()
            val seconds=parcel.readLong()
            val conversionType=parcel.readInt()
            val conversionText=parcel.readString()!!
            return VipPackageOriginal(
                isSel=isSel,
                payType=payType,
                productId=productId,
                basePlanId=basePlanId,
                offerList=offerList,
                mainText=mainTxt,
                bottomText=bottomTxt,
                cornerText=cornerTxt,
                countDownHour = hours,
                countDownMinute = minutes,
                countDownSecond = seconds,
                subBtnText=subBtnText,
                conversionType=conversionType,
                conversionText=conversionText
            )
        }

        override fun newArray(size: Int): Array<VipPackageOriginal?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * A payType other than 1 or 2 is neither a subscription nor a one-time purchase by these checks.
 */
fun VipPackageOriginal.isSubscription(): Boolean {
    return payType == 1
}

fun VipPackageOriginal.isOneTimePurchase(): Boolean {
    return payType == 2
}

fun VipPackageOriginal.isSelected(): Boolean {
    return isSel == 1
}

/**
 * Takes the last pricing phase, the recurring price, in micros, and scales it to a per-day
 * (conversionType 1), per-week (2) or per-month (3) figure, depending on whether that phase bills
 * yearly, monthly or weekly. An unknown type or period yields an empty string. Example: a yearly
 * phase of 59,990,000 micros with type 2 gives 59.99 / 52 = 1.1536..., formatted "1.15".
 */
fun ProductDetails.SubscriptionOfferDetails.getConversionPrice(conversionType: Int): String {
    val price = pricingPhases.pricingPhaseList.last().priceAmountMicros

    fun monthlyPrice(): String {
        // "#.##" keeps at most two decimals and drops trailing zeros (4.50 prints "4.5"), and
        // English symbols keep "." as the decimal separator on any device locale.
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
        return when (conversionType) {
            1 -> format.format((price / 30f / 1000000))    //每日
            // A month counts as 30 days or 4 weeks here.
            2 -> format.format((price / 4f / 1000000))      //每周
            3 -> format.format((price / 1000000f))            //每月
            else -> ""
        }
    }

    fun weeklyPrice(): String {
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
        return when (conversionType) {
            1 -> format.format((price / 7f / 1000000))    //每日
            2 -> format.format((price / 1000000f))            //每周
            // The monthly figure from a weekly plan is four weekly charges, e.g. 2,990,000 micros
            // becomes "11.96".
            3 -> format.format((price * 4f / 1000000))      //每月
            else -> ""
        }
    }

    fun yearlyPrice(): String {
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
        return when (conversionType) {
            // A year counts as 365 days, 52 weeks or 12 months.
            1 -> format.format((price / 365f / 1000000))    //每日
            2 -> format.format((price / 52f / 1000000))      //每周
            3 -> format.format((price / 12f / 1000000))        //每月
            else -> ""
        }
    }
    // Yearly is tested first, then monthly, then weekly, and a last phase matching none of them
    // gives "".
    if (isLastPhaseYearly())
        return yearlyPrice()
    else if (isLastPhaseMonthly())
        return monthlyPrice()
    else if (isLastPhaseWeekly())
        return weeklyPrice()
    return ""
}

/**
 * The stop timestamp is computed when this is called, so the countdown runs from the moment the
 * detail is built.
 */
fun OfferDetail.getBaseInfo(): VipPackageDetail {
    return VipPackageDetail(
        mainText,
        bottomText,
        cornerText,
        subBtnText,
        conversionType,
        conversionText,
        getStopTimeStamp(countDownHour, countDownMinute, countDownSecond)
    )
}

fun VipPackageOriginal.getBaseInfo(): VipPackageDetail {
    return VipPackageDetail(
        mainText,
        bottomText,
        cornerText,
        subBtnText,
        conversionType,
        conversionText,
        getStopTimeStamp(countDownHour, countDownMinute, countDownSecond)
    )
}

/**
 * Turns a relative countdown into an absolute epoch-millisecond stop time, and returns 0 when all
 * three parts are zero, meaning no countdown. Example: 1 h, 30 m, 0 s gives now + 3,600,000 +
 * 1,800,000 = now + 5,400,000 ms. Parts are not normalized, so 90 minutes and 1 h 30 m give the
 * same result.
 */
fun getStopTimeStamp(
    countDownHour: Long,
    countDownMinute: Long,
    countDownSecond: Long
): Long {
    var stopTimeStamp = 0L
    if (!(countDownHour == 0L && countDownMinute == 0L && countDownSecond == 0L)) {
        // 计算停止的时间戳
        stopTimeStamp = System.currentTimeMillis() +
                // 第一部分：转化小时
                countDownHour * 60 * 60 * 1000 +
                // 第二部分：转化分钟
                countDownMinute * 60 * 1000 +
                // 第三部分：转化秒
                countDownSecond * 1000
    }
    return stopTimeStamp
}

private const val TAG = "BillingClientWrapper"
/**
 * This token in server texts is swapped for a Play price string, and String.replace swaps every
 * occurrence.
 */
const val PRICE_PLACE_HOLDER = "{{price}}"

/**
 * 转换original数据为目标类型的数据
 * @param original 原始的订阅、商品类型所对应的数据
 * @param billingClientWrapper 用来拉取商品基础信息
 * 转换逻辑：
 * <1> 根据原始数据的订阅类型、商品ID，分别拉取订阅商品和一次性购买商品的详情
 * <2> 根据订阅基础方案ID跟优惠方案ID，获取要给用户展示的首选方案
 */
suspend fun generateVipPackageInternals(
    original: List<VipPackageOriginal>,
    billingClientWrapper: BillingClientWrapper
): List<VipPackageInternal> {
    // The sets remove duplicate product ids so each id is queried once, and every package whose
    // payType is not 1 goes to the one-time query.
    val subsIds = mutableSetOf<String>()
    val iapIds = mutableSetOf<String>()
    original.forEach {
        if (it.isSubscription()) {
            subsIds.add(it.productId)
        } else {
            iapIds.add(it.productId)
        }
    }
    val subsProductDetails = mutableListOf<ProductDetails>()
    val iapProductDetails = mutableListOf<ProductDetails>()
    // Each query runs only for a non-empty id set. A non-OK response leaves its list empty, so the
    // matching packages are dropped below instead of raising an error.
    if (subsIds.isNotEmpty()) {
        // 从这里拉取我们指定的商品id对应的所有订阅方案
        val result = billingClientWrapper.queryProductDetail(
            subsIds.toList(),
            true
        )
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null productDetailsList is treated as no results.
            subsProductDetails.addAll(result.productDetailsList ?: emptyList())
        }
    }
    if (iapIds.isNotEmpty()) {
        // 从这里拉取我们指定的商品id对应的所有商品数据
        val result = billingClientWrapper.queryProductDetail(
            iapIds.toList(),
            false
        )
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            iapProductDetails.addAll(result.productDetailsList ?: emptyList())
        }
    }

    val finalVipPackageInternals = mutableListOf<VipPackageInternal>()
    // The output keeps the order of original, minus the packages that fail to match.
    original.forEach { originalVipPackage ->
        if (originalVipPackage.isOneTimePurchase()) {
            // 一次性购买的情况，不需要处理基础方案和优惠方案
            // 通过商品id，找到对应的商品数据
            val productDetail = iapProductDetails.firstOrNull {
                it.productId == originalVipPackage.productId
            }
            // 判断商品数据里是否有一次性购买的价格信息
            val oneTimePurchaseOfferDetails = productDetail?.oneTimePurchaseOfferDetails
            // A one-time package is kept only when Play returned its product and that product has
            // one-time purchase pricing.
            if (productDetail != null && oneTimePurchaseOfferDetails != null) {
                // 获取格式化后的商品实际价格：如1.99usd/$1.99
                val conversationText =
                    oneTimePurchaseOfferDetails.formattedPrice
                // For example, a bottomText of "Lifetime {{price}}" with formattedPrice "$9.99"
                // becomes "Lifetime $9.99".
                val bottomText =
                    originalVipPackage.bottomText.replace(
                        PRICE_PLACE_HOLDER,
                        conversationText
                    )
                val stopTimeStamp = getStopTimeStamp(
                    originalVipPackage.countDownHour,
                    originalVipPackage.countDownMinute,
                    originalVipPackage.countDownSecond
                )
                val permanentVipUI = VipPackageInternal.PermanentVip(
                    originalVipPackage.mainText,
                    bottomText,
                    originalVipPackage.cornerText,
                    originalVipPackage.subBtnText,
                    stopTimeStamp,
                    productDetail,
                    oneTimePurchaseOfferDetails
                )
                // isSelected is set after construction rather than passed in, and it mirrors isSel
                // of the server package.
                permanentVipUI.isSelected = originalVipPackage.isSelected()
                finalVipPackageInternals.add(permanentVipUI)
            }
        } else {
            // 查找当前订阅对应的商品数据
            val subsProductDetail =
                subsProductDetails.firstOrNull() {
                    it.productId == originalVipPackage.productId
                }
            if (subsProductDetail == null) {
                // return@forEach acts as continue: this package is skipped and the loop moves on
                // to the next one.
                return@forEach
            }
            // 打印所有优惠方案的首阶段价格
            subsProductDetail.subscriptionOfferDetails?.filter {
                !it.offerId.isNullOrEmpty()
            }?.forEachIndexed { index, offer ->
                Log.d(
                    TAG,
                    "第${index}项优惠方案，首阶段价格：${offer.pricingPhases.pricingPhaseList.first().formattedPrice}"
                )
            }
            // 第一步，根据原始数据里的基础方案ID匹配订阅基础方案
            val basePlanDetail = subsProductDetail.subscriptionOfferDetails?.firstOrNull {
                // The base plan is the offer entry with no offer id whose basePlanId matches the
                // configured one. Without it the package is skipped, even if offers exist.
                it.offerId.isNullOrEmpty() && it.basePlanId == originalVipPackage.basePlanId
            }
            if (basePlanDetail == null) {
                return@forEach
            }
            val availabilityOfferDetails = mutableListOf<OfferDetail>()
            // 第二步：开始查找用户当前适用的优惠方案
            originalVipPackage.offerList.forEach {
                Log.d(
                    TAG,
                    "优惠方案：${it.mainText}"
                )
                // Each configured offer is matched to a Play offer with the same base plan and an
                // equal, non-empty offer id, and configured offers without such a match are
                // ignored.
                val offer = subsProductDetail.subscriptionOfferDetails?.firstOrNull { subsOffer ->
                    subsOffer.basePlanId == originalVipPackage.basePlanId && subsOffer.offerId == it.offerId && !subsOffer.offerId.isNullOrEmpty()
                }
                // Attaching the Play offer mutates the OfferDetail held in
                // originalVipPackage.offerList, so that object keeps the value after this call
                // returns.
                offer?.let { offerDetail ->
                    it.subscriptionOfferDetail = offerDetail
                    // Condition 1 always qualifies, condition 2 qualifies only when
                    // UserRepository.isVip() is false at this moment, and any other value never
                    // qualifies.
                    when (it.offerCondition) {
                        1 -> {
                            availabilityOfferDetails.add(it)
                        }

                        2 -> {
                            if (!UserRepository.isVip()) {
                                // 只针对非VIP用户展示
                                availabilityOfferDetails.add(it)
                            }
                        }
                    }
                }
            }
            // 先取出优惠方案里第一个优惠方案
            val offerDetail = availabilityOfferDetails.firstOrNull()
            // Only the first eligible offer, in offerList order, is used, and later eligible
            // offers are ignored.
            if (offerDetail == null) {
                // 如果没有匹配的优惠方案，则一定展示【基础方案】
                Log.d(TAG, "展示【基础方案】")
                // The last pricing phase is the recurring base price, e.g. "$4.99" for a monthly
                // plan.
                val conversationText =
                    basePlanDetail.pricingPhases.pricingPhaseList.last().formattedPrice
                val bottomText =
                    originalVipPackage.bottomText.replace(PRICE_PLACE_HOLDER, conversationText)
                val stopTimeStamp = getStopTimeStamp(
                    originalVipPackage.countDownHour,
                    originalVipPackage.countDownMinute,
                    originalVipPackage.countDownSecond
                )
                val conversationPrice =
                    basePlanDetail.getConversionPrice(
                        originalVipPackage.conversionType
                    )
                // The conversion text is the symbol plus the converted amount, e.g. "$" and "1.15"
                // with a conversionText of "{{price}}/week" give "$1.15/week".
                val priceCurrencyCode = basePlanDetail.pricingPhases.pricingPhaseList.last().priceCurrencyCode
                var symbol = priceCurrencyCode
                // Currency.getInstance throws for a code it does not recognize, in which case the
                // raw ISO code stays as the prefix. The symbol is resolved for the default locale,
                // so the same code can print differently on different devices.
                try {
                    symbol = Currency.getInstance(priceCurrencyCode).symbol
                } catch (e: Throwable) {
                    // 无法识别的币种时保留币种代码
                }
                // 拼接转化价格后的文字
                val conversionText = originalVipPackage.conversionText.replace(
                    PRICE_PLACE_HOLDER, "$symbol$conversationPrice"
                )
                val subsUI = VipPackageInternal.BasePlan(
                    originalVipPackage.mainText,
                    bottomText,
                    originalVipPackage.cornerText,
                    originalVipPackage.subBtnText,
                    stopTimeStamp,
                    conversionText,
                    subsProductDetail,
                    basePlanDetail
                )
                subsUI.isSelected = originalVipPackage.isSelected()
                finalVipPackageInternals.add(subsUI)
            } else {
                when {
                    // Free trial is checked before price increase, so an offer matching both is
                    // shown as a free trial. An offer matching neither falls to the empty branch,
                    // and the whole package is dropped with no base plan shown in its place.
                    offerDetail.subscriptionOfferDetail?.isFreeTrialPhase() == true -> {
                        // 免费试用 + 基础产品
                        val baseInfo = originalVipPackage.getBaseInfo()
                        val offerInfo = offerDetail.getBaseInfo()
                        Log.d(TAG, "展示【免费试用】 + 【基础方案】")
                        // Both VipPackageDetail values compute their stop timestamps now, from the
                        // package's and the offer's own countdown fields. The !! holds because
                        // this branch is entered only when the offer detail is non-null.
                        val subsWithFreeTrialUI = VipPackageInternal.SubsWithFreeTrial(
                            false,
                            subsProductDetail,
                            baseInfo,
                            offerInfo,
                            basePlanDetail,
                            offerDetail.subscriptionOfferDetail!!
                        )
                        subsWithFreeTrialUI.isSelected = originalVipPackage.isSelected()
                        finalVipPackageInternals.add(subsWithFreeTrialUI)
                    }

                    // The promotion card takes its texts and countdown from the offer, not the
                    // package, and only the selection flag comes from the package.
                    offerDetail.subscriptionOfferDetail?.hasPriceIncrease() == true -> {
                        // (加价的)优惠试用产品
                        Log.d(TAG, "展示【促销优惠方案】")
                        // The price shown is the offer's last phase, the price charged after the
                        // promotional phases end.
                        val conversationText =
                            offerDetail.subscriptionOfferDetail!!.pricingPhases.pricingPhaseList.last().formattedPrice
                        val bottomText =
                            offerDetail.bottomText.replace(PRICE_PLACE_HOLDER, conversationText)
                        val stopTimeStamp = getStopTimeStamp(
                            offerDetail.countDownHour,
                            offerDetail.countDownMinute,
                            offerDetail.countDownSecond
                        )
                        val subsUpPromotionUI = VipPackageInternal.PromotionOffer(
                            offerDetail.mainText,
                            bottomText,
                            offerDetail.cornerText,
                            offerDetail.subBtnText,
                            stopTimeStamp,
                            subsProductDetail,
                            offerDetail.subscriptionOfferDetail!!
                        )
                        subsUpPromotionUI.isSelected = originalVipPackage.isSelected()
                        finalVipPackageInternals.add(subsUpPromotionUI)
                    }
                    else -> {}
                }
            }
        }
    }
    // The list is empty when original is empty or no package matched.
    return finalVipPackageInternals
}
