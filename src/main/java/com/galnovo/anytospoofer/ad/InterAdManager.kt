/*
 * Keeps at most one AdMob interstitial cached in memory and decides when to show it, with a
 * per-day show count persisted through SettingsStore.interAdRecord. loadAd starts a load whose
 * callback stores the ad and its load time. showAd attaches a FullScreenCallback that clears the
 * cached ad, records the show, stamps the dismiss time and reloads. Two gate chains, one for
 * ad-monetized builds and one for membership builds, run their checks in a fixed order and end by
 * either showing the ad or calling onComplete. The mutable fields are shared between the object
 * and its nested callbacks without locking.
 */
package com.galnovo.anytospoofer.ad

import android.util.Log
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.TimeUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.net.bean.other.InterAdRecord
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * 插页广告
 */
object InterAdManager {


    private const val TAG = "InterAdManager"

    /**
     * Null when nothing is cached; it is cleared on show, dismiss, show failure and load failure,
     * so a loaded ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Blocks overlapping loads; reset by both outcomes of InterstitialLoadCallback.
     */
    private var isLoading = false
    /**
     * Starts at 0 and is set only on a successful load; it matters only while interstitialAd is
     * non-null.
     */
    private var loadTimeMillis: Long = 0

    /**
     * 上次广告展示完成的时间
     */
    private var lastDismissTimeMillis = 0L


    /**
     * 记录展示次数和时间
     */
    private fun recordShow() {
        // Read, modify and assign back; the assignment at the end is what stores the update.
        // Example: last show yesterday with 3 shows gives 1; last show today with 2 shows gives 3.
        val record: InterAdRecord = SettingsStore.interAdRecord
        if (TimeUtils.isToday(record.lastShowTimeStamp)) {
            //已保存的展示时间为今日，则当日展示次数加1
            record.todayShowTimes += 1
            record.lastShowTimeStamp = System.currentTimeMillis()

        } else {
            //已保存的展示时间，与当前时间，日期不一致，则记为今日首次展示，当日展示次数重置为1
            record.todayShowTimes = 1
            record.lastShowTimeStamp = System.currentTimeMillis()
        }
        SettingsStore.interAdRecord = record
    }

    /**
     * 【使用中】当日是否还有展示次数，=true，没有超出当前设置的每日最大展示数
     */
    fun isUnderDailyLimit(): Boolean {
        val record = SettingsStore.interAdRecord

        // A record whose timestamp is not today is zeroed and stored. Timestamp 0 is also not
        // today, so an empty record is reset again on each call.
        if (!TimeUtils.isToday(record.lastShowTimeStamp))
        //跨天了,则清空每日广告配置
        {
            record.todayShowTimes = 0
            record.lastShowTimeStamp = 0
            SettingsStore.interAdRecord = record
        }

        // Example: 2 shows with interAdDayLimit 3 gives true. A limit of 0 always gives false.
        return (record.todayShowTimes < SettingsStore.interAdDayLimit)
    }

    /**
     * 时间间隔条件是否满足，不受每日最大展示数的影响
     */
    fun isInterstitialIntervalElapsed(): Boolean {
        val record = SettingsStore.interAdRecord

        if (!TimeUtils.isToday(record.lastShowTimeStamp))
        //跨天了,则清空每日广告配置
        {
            record.todayShowTimes = 0
            record.lastShowTimeStamp = 0
            SettingsStore.interAdRecord = record
        }

        // lastDismissTimeMillis lives only in memory, so after the process restarts it is 0 and
        // the difference is huge, which passes the check.
        val now = System.currentTimeMillis()
        val diff = now - lastDismissTimeMillis
        // The interval is in seconds. Example: interval 60 with a dismiss 45 s ago gives 45000 >
        // 60000, which is false.
        return diff > (SettingsStore.newInterAdConfig.interstitialAdInterval) * 1000
    }

    /**
     * 条件是否满足，=true，没有超出当前配置的每日最大展示数
     */
    fun isUnderDailyLimitFromConfig(): Boolean {
        val record = SettingsStore.interAdRecord

        if (!TimeUtils.isToday(record.lastShowTimeStamp))
        //跨天了,则清空每日广告配置
        {
            record.todayShowTimes = 0
            record.lastShowTimeStamp = 0
            SettingsStore.interAdRecord = record
        }
        // Uses the cap from newInterAdConfig, while isUnderDailyLimit uses interAdDayLimit.
        return record.todayShowTimes < SettingsStore.newInterAdConfig.maxInterstitialAdShowsPerDay
    }

    /**
     * 【使用中】根据设置，判断是否满足展示间隔：1.当日首次展示-距主页首次可见的时长；2.后续展示-距上次展示完成的时长
     */
    fun isShowIntervalMet(): Boolean {
        val record = SettingsStore.interAdRecord


        if (!TimeUtils.isToday(record.lastShowTimeStamp))
        //跨天了,则清空每日广告配置
        {
            record.todayShowTimes = 0
            record.lastShowTimeStamp = 0
            SettingsStore.interAdRecord = record
        }


        // A count of 0 means the first show today, measured from MainActivity.homeStartTime with
        // interval1. Later shows are measured from the last dismiss with interval2.
        return when (record.todayShowTimes) {
            0 -> {
                val isMet =
                    (System.currentTimeMillis() - MainActivity.homeStartTime) > SettingsStore.interAdTimeInterval1 * 1000
                Log.d(
                    TAG, """
                插页广告，当日已展示次数：${record.todayShowTimes}，
                插页广告，首次间隔时长：${SettingsStore.interAdTimeInterval1}秒，
                【当前时间】距离【主页首次可见】的时间差：${(System.currentTimeMillis() - MainActivity.homeStartTime) / 1000}秒，
                是否满足【首次间隔时长】？：$isMet
            """.trimIndent()
                )
                isMet
            }

            in 1..Int.MAX_VALUE -> {
                // Because the dismiss time is in-memory, the first show after a restart passes
                // this check even if the count is above 0.
                val isMet =
                    (System.currentTimeMillis() - lastDismissTimeMillis) > SettingsStore.interAdTimeInterval2 * 1000
                Log.d(
                    TAG, """
                插页广告，当日已展示次数：${record.todayShowTimes}，
                插页广告，后续间隔时长：${SettingsStore.interAdTimeInterval2}秒，
                【当前时间】距离【上次展示完成】的时间差：${(System.currentTimeMillis() - lastDismissTimeMillis) / 1000}秒，
                是否满足【后续间隔时长】？：$isMet
            """.trimIndent()
                )
                isMet
            }

            else -> {
                // Reached only for a negative stored count.
                true
            }
        }


    }


    /* ---------------------------- 插页广告加载 ---------------------------- */
    /**
     * 判断缓存的广告对象是否可用: 1.存在；2.未过期：1小时
     */
    fun isAdReady(): Boolean = interstitialAd != null && isLoadedWithinHours(1L)

    /**
     * 加载广告
     */
    fun loadAd() {
        // 如果正在加载广告或者广告对象可用，则不再加载广告
        if (isLoading  || isAdReady()) {
            Log.d("InterAdManager", "插页广告，正在加载广告，直接返回")
            return
        }
        // Set before the asynchronous load starts, so repeated calls return early until a callback
        // clears it.
        isLoading = true
        // 加载广告请求，并返回结果
        InterstitialAd.load(
            FakeGpsApp.instance,
            if (AdRevenueTracker.useTestAds) "ca-app-pub-3940256099942544/1033173712"
            else "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(), InterstitialLoadCallback()
        )
    }

    /**
     * 非VIP用户，则加载广告
     */
    fun loadAdIfNotVip() {
        // Lets callers preload without knowing the user's VIP state.
        if (!UserRepository.isVip()) {
            loadAd()
        }
    }


    /**
     * 广告可用，则显示广告
     */
    fun showAd(activity: ComponentActivity, onComplete: () -> Unit = {}) {
        //设置广告回调，并在回调中再次尝试加载广告
        interstitialAd?.fullScreenContentCallback = FullScreenCallback(onComplete)
        // If the activity is going away, nothing is shown and onComplete runs here. Otherwise the
        // callback set above invokes it after dismiss or show failure.
        if (!activity.isFinishing && !activity.isDestroyed) {
            interstitialAd?.show(activity)
        } else {
            // Nothing is shown, so the caller's flow goes on here.
            onComplete()
        }
    }

    //-------------------showInterAdOnEvent-begin

    /**
     * 广告变现页-退出页面
     */
    fun showInterAdIfAdMonetization(activity: ComponentActivity, onComplete: () -> Unit = {}) {
        // Each failed check calls onComplete once and stops. The daily-limit check also resets a
        // stale record before the interval is tested.
        if (UserRepository.isVip()) {
            Log.d(TAG, "插页广告，用户是VIP，不展示")
            onComplete()
        } else if (!AppConstants.isAdsVersion()) {
            Log.d(TAG, "非「广告变现模式」，页面退出时，不展示插页广告")
            onComplete()
        } else if (!isUnderDailyLimitFromConfig()) {
            Log.d(TAG, "插页广告，每日展示上限条件不满足，不展示")
            onComplete()
        } else if (!isInterstitialIntervalElapsed()) {
            Log.d(TAG, "插页广告，时间间隔条件不满足，不展示")
            onComplete()
        } else if (!isAdReady()) {
            Log.d(TAG, "插页广告，条件满足，无广告资源，仅申请加载广告为下次展示做准备")
            // The ad is not ready, so a load is only requested for a later call and the caller
            // continues at once.
            loadAd()
            onComplete()
        } else {
            Log.d(TAG, "插页广告，条件满足，有广告资源，开始展示")
            showAd(activity, onComplete)
        }
    }


    /**
     * 会员变现页-tab切换
     */
    fun showInterAdIfVipMonetization(activity: ComponentActivity, onComplete: () -> Unit = {}) {
        // The membership chain differs in its cap (interAdDayLimit) and in its interval rule
        // (isShowIntervalMet with first and later intervals).
        if (UserRepository.isVip()) {
            Log.d(TAG, "插页广告，用户是VIP，不展示")
            onComplete()
        } else if (!AppConstants.isMembershipVersion()) {
            Log.d(TAG, "非「会员变现模式」，tab切换 or 页面可见时，不展示插页广告")
            onComplete()
        } else if (!isUnderDailyLimit()) {
            Log.d(TAG, "插页广告，已超过当前每日展示上限，不展示")
            onComplete()
        } else if (!isShowIntervalMet()) {
            Log.d(TAG, "插页广告，不满足时间间隔条件，不展示")
            onComplete()
        } else if (!isAdReady()) {
            Log.d(TAG, "插页广告，间隔满足，但广告资源不满足，仅申请加载广告为下次展示做准备")
            loadAd()
            onComplete()
        } else {
            Log.d(TAG, "插页广告，间隔满足，广告资源满足，开始展示")
            showAd(activity, onComplete)
        }
    }
    //-------------------showInterAdOnEvent-end

    /**
     * 插页广告，加载回调
     */
    class InterstitialLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {

            // Clearing isLoading first lets the next loadAd call proceed once this ad is used.
            isLoading = false
            interstitialAd = ad

            // Each paid impression's value and response info are forwarded to AdRevenueTracker.
            ad.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->

                //下面为广告价值上报
                AdRevenueTracker.onPaidEvent(adValue, ad.responseInfo)

            }

            // Starts the one-hour freshness window checked by isAdReady.
            loadTimeMillis = System.currentTimeMillis()

            Log.d(TAG, "插页广告，加载成功")
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            isLoading = false
            // There is no retry here; the next gate call or dismiss triggers a new loadAd.
            interstitialAd = null

            Log.e(TAG, "插页广告，加载失败,code:${adError.code},msg:${adError.message}")

        }
    }

    /**
     * 插页广告，展示回调
     */
    class FullScreenCallback(private val onComplete: () -> Unit) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // The time is stamped before onComplete so interval checks made by the caller already
            // count from this dismiss. The reload follows.
            lastDismissTimeMillis = System.currentTimeMillis()
            interstitialAd = null
            onComplete()
            //加载新的广告资源
            loadAd()
        }

        /**
         * Neither the dismiss time nor the count changes, and no reload starts here; the next gate
         * call requests one.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d(TAG, "插页广告，展示失败，code:${adError.code},msg:${adError.message}")
            interstitialAd = null
            onComplete()
        }

        override fun onAdShowedFullScreenContent() {
            // Clearing the ad at display time keeps it from being shown twice; recordShow then
            // bumps today's count.
            interstitialAd = null
            recordShow()
        }

    }


    /**
     * Example: an ad loaded 50 min ago gives 3,000,000 < 3,600,000, which is true. When
     * loadTimeMillis is still 0 the result is false, and isAdReady also requires a non-null ad.
     */
    private fun isLoadedWithinHours(hours: Long): Boolean =
        (System.currentTimeMillis() - loadTimeMillis) < hours * 3600000L
}
