/*
 * Keeps at most one preloaded interstitial ad in process-wide state and shows it before handing
 * control back through a callback. loadAd sets isLoading and starts an SDK request; the load
 * callback stores the ad, records lastLoadTime and clears or sets loadFailed. isAdAvailable treats
 * a stored ad as usable for one hour after it loaded. showAd attaches a content callback that
 * drops the stored ad once it is shown, dismissed or fails, so each ad is shown at most once and
 * the next loadAd call fetches a new one.
 */
package com.galnovo.anytospoofer.ad

import android.app.Activity
import android.util.Log
import com.galnovo.anytospoofer.FakeGpsApp
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * 插页广告管理类
 */
object SplashInterAdManager {

    /**
     * 插页广告对象
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * 是否正在加载插页广告
     */
    private var isLoading = false

    /**
     * 广告加载时间
     */
    private var lastLoadTime: Long = 0

    /**
     * 广告是否加载失败
     */
    private var loadFailed = false

    private const val TAG = "SplashInterAdManager"

    /**
     * 判断广告是否可用
     *
     * @return 广告是否可用
     */
    fun isAdAvailable(): Boolean {
        // An ad loaded 59 minutes ago counts as available; one loaded 61 minutes ago does not, and
        // loadAd will replace it.
        return interstitialAd != null && isCacheValid()
    }

    /**
     * 判断广告是否加载失败
     *
     * @return 广告是否加载失败
     */
    fun isLoadFailed(): Boolean {
        return loadFailed
    }

    /**
     * 加载插页广告
     */
    fun loadAd() {
        // A request in flight or a fresh cached ad stops duplicate loads, while a stale cached ad
        // does not block a new one.
        if (isLoading || isAdAvailable()) {
            Log.d(TAG, "插页广告，正在加载广告，直接返回")
            return
        }
        // Both flags are reset before the request, so isLoadFailed reads false and isLoading reads
        // true until one of the load callbacks runs.
        loadFailed = false
        isLoading = true
        var adUnitId = "ca-app-pub-0000000000000000/0000000000"
        // A different ad unit id is used when AdRevenueTracker.useTestAds is set.
        if(AdRevenueTracker.useTestAds) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712"
        }
        // Loads with the application instance rather than an activity, so the request is not tied
        // to any screen's lifetime.
        InterstitialAd.load(
            FakeGpsApp.instance,
            adUnitId,
            AdRequest.Builder().build(),
            SplashInterAdLoadCallback()
        )
    }

    /**
     * 展示广告
     *
     * @param activity
     * @param onNext 广告关闭回调
     */
    fun showAd(activity: Activity, onNext: () -> Unit) {
        // The callback is attached before show so that dismissal or a show failure calls onNext.
        // With no stored ad, or a finishing or destroyed activity, nothing is shown and onNext is
        // never called, so callers need their own fallback.
        interstitialAd?.setFullScreenContentCallback(SplashInterAdCallback(onNext))
        if (!activity.isFinishing && !activity.isDestroyed) {
            interstitialAd?.show(activity)
        }
    }

    /**
     * 判断广告缓存是否有效
     *
     * @param maxHours 最大缓存时长，单位：小时
     *
     * @return 广告缓存是否有效
     */
    private fun isCacheValid(maxHours: Long = 1): Boolean {
        // The default of 1 hour allows 3,600,000 ms since the last successful load.
        return System.currentTimeMillis() - lastLoadTime < maxHours * 3600 * 1000
    }

    private class SplashInterAdLoadCallback : InterstitialAdLoadCallback() {

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // The ad source name is read only for the log line.
            val mediationValue = interstitialAd.responseInfo.adapterResponses.first().adSourceName
            Log.d(TAG, "插页广告，加载成功,平台：${mediationValue}")
            isLoading = false
            loadFailed = false
            SplashInterAdManager.interstitialAd = interstitialAd
            // Revenue events are forwarded together with this ad's response info.
            interstitialAd.setOnPaidEventListener {
                AdRevenueTracker.onPaidEvent(it, interstitialAd.responseInfo)
            }
            // Set only on success, so isCacheValid measures the age of the ad now stored.
            lastLoadTime = System.currentTimeMillis()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.e(
                TAG,
                "插页广告，加载失败,code:${adError.code},msg:${adError.message},详情：${adError.responseInfo}"
            )
            isLoading = false
            loadFailed = true
            // Clears any older ad so isAdAvailable reports false after a failure.
            interstitialAd = null
        }

    }

    private class SplashInterAdCallback(private val onNext: () -> Unit) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            // Dropping the reference keeps this ad from being shown twice and lets loadAd fetch a
            // replacement.
            interstitialAd = null
            onNext.invoke()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            interstitialAd = null
            Log.d(
                TAG,
                "插页广告，展示失败，code:${adError.code},msg:${adError.message}"
            )
            onNext.invoke()
        }

        override fun onAdShowedFullScreenContent() {
            // The ad is released as soon as it appears; onNext still waits for dismissal.
            interstitialAd = null
        }
    }

}
