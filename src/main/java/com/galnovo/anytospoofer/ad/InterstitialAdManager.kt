/*
 * Keeps one cached interstitial ad for non-VIP users, loading it on demand and deciding on each
 * trigger whether to show it. loadAd starts a request whose LoadListener writes the ad, its load
 * time and a failure count into the object's shared fields. showInterAdIfNeed checks VIP status,
 * the trigger interval and readiness in that order before passing the cached ad to showAd.
 * ShowListener clears the cached ad after it shows or fails, and starts a new load after
 * dismissal.
 */
package com.galnovo.anytospoofer.ad

import aa.b_2
import aa.g_2
import aa.l_2
import aa.m_2
import android.app.Activity
import android.util.Log
import com.galnovo.anytospoofer.GpsApp
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.AdConfig
import java.util.Date
import ma.a_2

object InterstitialAdManager {
    const val TAG = "InterstitialAdManager"

    private var interstitialAd: a_2? = null

    /**
     * True from the start of a request until either LoadListener callback runs, so no second
     * request starts meanwhile.
     */
    private var loading: Boolean = false

    /**
     * Counts consecutive load failures; only a successful load resets it.
     */
    private var failCount: Int = 0

    /**
     * Epoch milliseconds of the last successful load. It stays zero until then, so
     * isLoadedWithinHours returns false before any load.
     */
    private var adLoadTime: Long = 0

    /**
     * Counts calls to isIntervalMet and is lowered again when a passing slot finds no ready ad.
     */
    private var triggerCount: Int = 0

    // 检查广告是否已加载
    fun isAdReady(): Boolean {
        // An ad older than one hour counts as not ready, so loadAd may replace it.
        return interstitialAd != null && isLoadedWithinHours(1)
    }

    // 加载广告
    fun loadAdIfNotVip() {
        if (UserRepository.isVip()) {
            return
        } else {
            loadAd()
        }
    }

    fun loadAd() {
        // Repeated calls from the dismiss and show paths do not stack requests.
        if (loading || isAdReady()) {
            Log.d(TAG, "插页广告，正在加载广告，直接返回")
            return
        }
        loading = true
        val context = GpsApp.getInstance()
        val adId: String = ""
        val adRequest: g_2 = g_2(g_2.a_2())
        a_2.e(context, adId, adRequest, LoadListener())
    }

    class LoadListener: ma.b_2() {
        override fun a(adError: m_2) {
            // loading is cleared before the retry below, or the nested loadAd would return at
            // once.
            loading = false
            failCount += 1
            interstitialAd = null
            Log.e(TAG, "插页广告，加载失败,code:${adError.a},msg:${adError.b}")
            // Allows the first attempt plus two retries. After a third straight failure, later
            // failures are not retried until some load succeeds.
            if (failCount < 3) {
                Log.d(TAG, "插页广告，加载失败，最多尝试2遍")
                loadAd()
            }
        }

        override fun b(ad: a_2) {
            loading = false
            failCount = 0
            interstitialAd = ad
            adLoadTime = System.currentTimeMillis()
            Log.d(TAG, "插页广告，加载成功")
        }

    }

    // 校验是否满足展示间隔
    private fun isIntervalMet(): Boolean {
        triggerCount++
        val interval: Int = AdConfig.getInterval() + 1
        // Interval is the config value plus one, and the first trigger always passes: with config
        // 2, triggers 1, 4 and 7 pass because (n-1)%3 is 0.
        if ((triggerCount - 1) % interval == 0) {
            Log.d(TAG, "插页广告，场景满足，间隔满足。触发次数：${triggerCount},当前间隔：${AdConfig.getInterval()}")
            return true
        } else {
            Log.d(TAG, "插页广告，场景满足，间隔不满足。触发次数：${triggerCount},当前间隔：${AdConfig.getInterval()}")
            return false
        }
    }

    fun showInterAdIfNeed(activity: Activity, onNext: () -> Unit = {},) {
        if (UserRepository.isVip()) {
            Log.d(TAG, "插页广告，用户是VIP，不展示")
            onNext()
            return
        }

        if (!isIntervalMet()) {
            Log.d(TAG, "插页广告，间隔不满足，不展示")
            onNext()
            return
        }

        if (!isAdReady()) {
            Log.d(TAG, "插页广告，间隔满足，但广告资源不满足，仅申请加载广告为下次展示做准备")
            // Undoing the count makes the next call land on the same passing slot, for example
            // trigger 4 drops back to 3 and the next call becomes 4 again.
            triggerCount -= 1
            loadAd()
            onNext()
            return
        }

        Log.d(TAG, "插页广告，间隔满足，广告资源满足，开始展示")
        // onNext is given for both failure and dismissal, so the caller's flow goes on after
        // either outcome.
        showAd(activity = activity, interstitialAd = interstitialAd, onFailed = onNext, onDismissed = onNext)
    }

    internal class ShowListener(private val onFailed: () -> Unit, private val onDismissed: () -> Unit) : l_2() {

        override fun e() {
            Log.d(TAG, "插页广告，展示成功")
            // Clearing the shared field here, in c and in b keeps isAdReady from offering an ad
            // that was already handed out.
            interstitialAd = null
        }


        override fun c(adError: b_2) {
            Log.d(TAG, "插页广告，展示失败，code:${adError.b()},msg:${adError.d()}")
            interstitialAd = null
            onFailed()
        }

        override fun b() {
            Log.d(TAG, "插页广告，正常关闭")
            interstitialAd = null
            onDismissed()
            // Reloads after dismissal so an ad can be ready for the next passing trigger.
            loadAd() // 加载下一个广告
        }
    }

    // 展示广告
    fun showAd(
        activity: Activity,
        interstitialAd: a_2?,
        onFailed: () -> Unit = {},
        onDismissed: () -> Unit = {}
    ) {
        // The listener is set before showing. This parameter shadows the cached field of the same
        // name.
        interstitialAd?.f(ShowListener(onFailed, onDismissed))
        if (!activity.isFinishing && !activity.isDestroyed) {
            interstitialAd?.i(activity)
        }
    }

    fun isLoadedWithinHours(hours:Long): Boolean {
        val now = Date()
        val diffTime = now.time - adLoadTime
        // One hour is 3,600,000 ms. With adLoadTime still 0, the difference is the full current
        // epoch time, so the check fails.
        return diffTime < (hours * 3600 * 1000) // 小时转毫秒
    }

}
