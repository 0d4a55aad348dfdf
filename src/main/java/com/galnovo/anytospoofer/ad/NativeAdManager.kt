/*
 * Loads one native ad per call through the AdMob AdLoader and hands the result to the caller's
 * callbacks. The ad unit comes from AdRevenueTracker: its test unit when useTestAds is set,
 * otherwise the live one. Each ad that is delivered reports its paid events back to
 * AdRevenueTracker.
 */
package com.galnovo.anytospoofer.ad

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * 原生广告：每次调用加载一条，结果交给调用方展示
 */
object NativeAdManager {

    private const val TAG = "NativeAdManager"

    fun loadNativeAd(
        activity: Activity,
        onAdLoaded: (NativeAd) -> Unit,
        onAdFailedToLoad: () -> Unit
    ) {
        val adUnitId = if (AdRevenueTracker.useTestAds) {
            AdRevenueTracker.testNativeAdUnitId
        } else {
            AdRevenueTracker.nativeAdUnitId
        }
        val adLoader = AdLoader.Builder(activity, adUnitId)
            .forNativeAd { nativeAd ->
                // A screen closed while loading gets no ad; the ad is released instead.
                if (activity.isFinishing || activity.isDestroyed) {
                    // Destroying the ad here releases it, since no caller will ever receive it.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // Revenue is reported per ad, together with that ad's response info.
                nativeAd.setOnPaidEventListener { adValue ->
                    AdRevenueTracker.onPaidEvent(adValue, nativeAd.responseInfo)
                }
                Log.d(TAG, "原生广告加载成功")
                // From this point the caller holds the ad and is the one to destroy it.
                onAdLoaded(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d(TAG, "原生广告加载失败：${error.code} ${error.message}")
                    // The caller gets no error detail; the code and message go only to the log.
                    onAdFailedToLoad()
                }
            })
            .build()
        // Loading is asynchronous, so neither callback may have run by the time loadNativeAd
        // returns.
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
