/*
 * Turns each paid ad impression into revenue reports. onPaidEvent converts micros to a double and
 * a precision label, then logs a Firebase event per impression and sends AppsFlyer ad revenue
 * tagged with the loaded adapter's source name. Values are also summed in private
 * SharedPreferences and sent as one total event once the sum reaches 0.01. The object also holds
 * the ad unit IDs and the useTestAds switch that RewardAdManager reads.
 */
package com.galnovo.anytospoofer.ad

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.galnovo.anytospoofer.FakeGpsApp
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

object AdRevenueTracker {

    private const val TAG = "AdConfig"

    const val rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID"
    private const val extraAdUnitId = "YOUR_EXTRA_AD_UNIT_ID"
    private const val interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    const val nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID"
    private const val testInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"
    const val testNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    const val testRewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917"
    /**
     * RewardAdManager reads this at each load to choose the test or live rewarded unit ID, so a
     * change only affects later loads.
     */
    var useTestAds: Boolean = false

    /**
     * This is resolved the first time the object is touched, so FakeGpsApp.instance must already
     * be set; the file name and the float key are the same string.
     */
    private val adRevenuePrefs = FakeGpsApp.instance.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE)
    private val adRevenueEditor: SharedPreferences.Editor = adRevenuePrefs.edit()

    private fun reportAppsFlyerRevenue(valueAsDouble: Double, precisionType: String, responseInfo: ResponseInfo?) {
        // The network name is empty when there is no response info or no loaded adapter.
        val network = responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""

        val adRevenueData = AFAdRevenueData(
            network, MediationNetwork.GOOGLE_ADMOB, "USD", valueAsDouble
        )
        val extraParams = hashMapOf<String, Any>(
            "precisionType" to precisionType
        )
        AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, extraParams)
    }

    private fun reportRevenueEvents(valueAsDouble: Double, precisionType: String) {
        val adRevenueBundle = Bundle().apply {
            putString("precisionType", precisionType)
            putString("currency", "USD")
            putDouble("value", valueAsDouble)
        }
        Firebase.analytics.logEvent("Ad_Impression_Revenue", adRevenueBundle)

        // 累计 0.01 美金，触发一次 tROAS taichi
        val cacheRevenue = adRevenuePrefs.getFloat("TaichiTroasCache", 0f) + valueAsDouble
        // For example, 0.008 cached plus 0.0025 gives 0.0105, which logs Total_Ads_Revenue_001
        // with 0.0105 and resets the cache to 0; 0.0025 alone would just be stored.
        if (cacheRevenue >= 0.01) {
            val totalRevenueBundle = Bundle().apply {
                putString("currency", "USD")
                putDouble("value", cacheRevenue)
            }
            Firebase.analytics.logEvent("Total_Ads_Revenue_001", totalRevenueBundle)
            adRevenueEditor.putFloat("TaichiTroasCache", 0f)
            Log.d(TAG, "累计0.01$,触发一次tROAStaichi事件,并清空缓存")
        } else {
            adRevenueEditor.putFloat("TaichiTroasCache", cacheRevenue.toFloat())
            Log.d(TAG, "累计广告价值：$cacheRevenue")
        }
        // commit writes synchronously on the calling thread, persisting whichever put ran above.
        adRevenueEditor.commit()
    }

    fun onPaidEvent(adValue: AdValue, responseInfo: ResponseInfo?) {
        // For example, 2500 micros becomes 0.0025. Every report labels the value USD, and
        // adValue.currencyCode only reaches the log.
        val valueAsDouble = (adValue.valueMicros / 1_000_000f).toDouble()
        val precision = when (adValue.precisionType) {
            AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
            AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
            AdValue.PrecisionType.PRECISE -> "PRECISE"
            else -> "Invalid"
        }
        Log.d(TAG, "单次广告价值：" + valueAsDouble + ",货币：" + adValue.currencyCode + ",精度类型：" + precision)

        reportRevenueEvents(valueAsDouble, precision)
        reportAppsFlyerRevenue(valueAsDouble, precision, responseInfo)
    }

}
