/*
 * Keeps at most one rewarded ad and shows it, tracking load state in this object's private fields.
 * loadAd skips when a load is running or the stored ad is under an hour old. RewardAdLoadCallback
 * then stores the ad, routes its revenue to AdRevenueTracker and records the load time. showAd
 * installs a RewardFullScreenCallback that clears the stored ad and reports at dismissal whether a
 * reward was earned. showExistingOrLoadAd joins these behind a loading dialog.
 */
package com.galnovo.anytospoofer.ad

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.dialog.inapp.LoadingDialog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * 激励视频
 */
object RewardAdManager {

    private const val TAG = "RewardAdManager"

    /**
     * This stays true after a failed load until the next load starts.
     */
    val isLoadFailed: Boolean get() = loadFailed

    /**
     * 激励广告在距离当前时间 1 小时内加载过，那么广告就算新鲜的
     */
    fun hasFreshAd() = rewardedAd != null && isFresh(1L)

    /**
     * 加载激励视频广告
     */
    fun loadAd(
        onLoadFailed: () -> Unit = {},
        onLoadSuccess: (rewardedAd: RewardedAd) -> Unit = {}
    ) {
        // An ad under an hour old is kept, not replaced; neither caller callback runs on this
        // early return.
        if (loading || hasFreshAd()) {
            Log.d(TAG, "激励视频广告，正在加载 OR 有缓存，直接返回")
            return
        }
        loading = true
        loadFailed = false
        Log.d(TAG, "激励视频广告,开始加载")
        val adUnitId = if (AdRevenueTracker.useTestAds) {
            AdRevenueTracker.testRewardedAdUnitId
        } else {
            AdRevenueTracker.rewardedAdUnitId
        }
        RewardedAd.load(
            FakeGpsApp.instance, adUnitId, AdRequest.Builder().build(),
            RewardAdLoadCallback(onLoadFailed, onLoadSuccess)
        )
    }

    /**
     * 展示激励视频
     */
    fun showAd(activity: Activity, dismissCallback: (Boolean) -> Unit) {
        // With no stored ad, both safe calls below do nothing and dismissCallback is never called.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        var earnedReward = false
        // The callback is set before show so it receives show and dismiss events; its lambda reads
        // earnedReward at dismissal, after the reward listener may have set it.
        rewardedAd?.fullScreenContentCallback =
            RewardFullScreenCallback(dismissCallback) { earnedReward }
        rewardedAd?.show(activity) { rewardItem ->
            earnedReward = true
            Log.d(TAG, "激励视频广告,获得奖励")
        }
    }

    /**
     * 如果激励视频广告有可用的，直接展示，否则开始加载
     */
    fun showExistingOrLoadAd(
        activity: FragmentActivity,
        onFailed: () -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        // No callback runs while a load is in flight.
        if (loading) {
            // 加载中，直接返回
            return
        }
        if (hasFreshAd()) {
            showAd(activity) { earned -> if (earned) onSuccess() }
        } else {
            // The dialog closes on either load outcome; onSuccess runs only if the reward was
            // earned, and onFailed only on load failure.
            val loadingDialog = LoadingDialog()
            loadingDialog.showDialog(activity.supportFragmentManager)
            loadAd(onLoadFailed = {
                loadingDialog.dismissAllowingStateLoss()
                onFailed()
            }, onLoadSuccess = {
                loadingDialog.dismissAllowingStateLoss()
                showAd(activity) { earned -> if (earned) onSuccess() }
            })
        }
    }

    /**
     * 激励广告在距离当前时间 hour 小时内加载过，那么广告就算新鲜的
     */
    private fun isFresh(hour: Long): Boolean {
        // With hour 1 the window is 3,600,000 ms. lastLoadTime starts at 0, so this is false
        // before any successful load.
        return System.currentTimeMillis() - lastLoadTime < hour * 3600 * 1000
    }

    /**
     * 激励视频广告
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * 是否正在加载激励广告
     */
    private var loading: Boolean = false

    /**
     * 广告加载是否失败
     */
    private var loadFailed: Boolean = false

    /**
     * 上次加载成功的时间
     */
    private var lastLoadTime = 0L

    private class RewardAdLoadCallback(
        private val onLoadFailed: () -> Unit,
        private val onLoadSuccess: (rewardedAd: RewardedAd) -> Unit
    ) : RewardedAdLoadCallback() {

        override fun onAdLoaded(rewardAd: RewardedAd) {
            // State is set before onLoadSuccess runs, so a showAd call made from it finds the ad;
            // each paid impression of this ad goes to AdRevenueTracker.
            rewardedAd = rewardAd
            // 广告收益回调
            rewardAd.setOnPaidEventListener { adValue ->
                AdRevenueTracker.onPaidEvent(adValue, rewardAd.responseInfo)
            }
            loading = false
            loadFailed = false
            lastLoadTime = System.currentTimeMillis()
            Log.d(TAG, "激励视频广告,加载成功,信息：" + rewardAd.responseInfo)
            onLoadSuccess(rewardAd)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            rewardedAd = null
            loading = false
            loadFailed = true
            Log.d(
                TAG, "激励视频广告,加载失败,code:" + adError.code + ",msg:" + adError.message +
                        ",responseInfo:" + adError.responseInfo
            )
            onLoadFailed()
        }
    }

    private class RewardFullScreenCallback(
        private val onUserEarnedReward: (earnedReward: Boolean) -> Unit,
        private val hasEarnedReward: () -> Boolean
    ) :
        FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            // Clearing the ad here makes hasFreshAd false, so the same ad is not shown twice and
            // the next loadAd fetches a new one.
            rewardedAd = null
            Log.d(TAG, "激励视频广告,展示成功")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            rewardedAd = null
            Log.e(TAG, "激励视频广告,展示失败,code:" + adError.code + ",msg:" + adError.message)
            // No dismiss follows a failed show, so the caller learns of it here: no reward.
            onUserEarnedReward(false)
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d(TAG, "激励视频广告,正常关闭")
            // A shown ad that is closed before the reward listener fires reports false.
            onUserEarnedReward(hasEarnedReward())
        }
    }
}
