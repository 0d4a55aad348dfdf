/*
 * Decides how a feature unlock is granted and keeps the matching counters, combining server checks
 * with a record stored in SettingsStore.unlockRecord. getUnlockType walks a fixed priority order
 * (VIP, an ad unlock stored today, ads-version mode, server free trial, first unlock of the day,
 * server reward-ad quota) and returns the first state that applies. Each method that changes the
 * record reads it, changes or copies it, and writes it back. The consume methods report usage to
 * the server in coroutines launched on the shared scope, and they only log failures.
 */
package com.galnovo.anytospoofer.manager

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.event.UnlockState
import com.blankj.utilcode.util.TimeUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.net.base.BodyMap
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.base.requestAsResult
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.RetrofitManager

object UnlockManager {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The consume methods hand
     * back the launched Job, which callers may ignore.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    suspend fun getUnlockType(): UnlockState {
        if (UserRepository.isVip()) {
            Log.d("UnlockManager", "已经是VIP，直接解锁")
            return UnlockState.AlreadyVip
        }

        if (hasUnlockedByAdToday()) {
            Log.d("UnlockManager", "之前已经通过看广告解锁")
            return UnlockState.UnlockByWatchAd
        }

        if (AppConstants.isAdsVersion()) {
            Log.d("UnlockManager","当前处于广告变现模式，允许用户无限次广告解锁")
            return UnlockState.UnlimitedAdUnlock
        }

        if (enableFreeTrial()) {
            Log.d("UnlockManager", "可以免费试用")
            return UnlockState.UnlockByFreeTrial
        }

        // This is reached only after every earlier check fails, so the daily counter advances only
        // for non-VIP, non-trial requests outside ads mode. Every call that gets here counts as an
        // unlock, even when NeedAdUnlock or NeedVipUnlock is returned below.
        if(recordUnlockToday()) {
            Log.d("UnlockManager", "每天首次解锁")
            return UnlockState.FirstUnlockOfToday
        }

        val adUnlockTimes: Int = checkRewardAdUnlockTimes()

        // A failed request in checkRewardAdUnlockTimes comes back as -1, so it falls through to
        // NeedVipUnlock just as a zero quota does.
        return if (adUnlockTimes > 0) {
            Log.d("UnlockManager", "通知用户可以通过激励视频广告解锁")
            UnlockState.NeedAdUnlock(adUnlockTimes)
        } else {
            Log.d("UnlockManager", "需要开启VIP解锁")
            UnlockState.NeedVipUnlock
        }
    }

    private suspend fun enableFreeTrial(): Boolean {
        val record = SettingsStore.unlockRecord
        // The flag caches a server refusal, so once it is set the server is never asked again.
        // Network errors leave the flag unset and return false, so the next call retries.
        if (record.noMoreFreeTrial) {
            return false
        }

        val body = BodyMap().apply {
            put("type", "1") // 检查是否有免费次数
            putSign()
        }
        val result = requestAsResult { RetrofitManager.apiService.enableFreeTrial(body) }
        return when (result) {
            is ApiResult.Success -> {
                val ok = result.data.is_free == 1
                Log.d("UnlockManager", "是否有免费试用: $ok,剩余试用次数:${result.data.free_count}")
                if (!ok) {
                    SettingsStore.unlockRecord = record.copy(noMoreFreeTrial = true)
                }
                ok
            }
            is ApiResult.Error, ApiResult.Loading -> false
        }
    }

    fun recordUnlockToday(): Boolean {
        var firstTime = false
        val record = SettingsStore.unlockRecord
        // 判断的是更新时间戳之前的记录
        val isSameDay = TimeUtils.isToday(record.unlockTimeStamp)
        if (isSameDay) {
            Log.d("UnlockManager", "同一天，解锁记录+1")
            record.unlockTimesOfToday++
        } else {
            Log.d("UnlockManager", "不是同一天，解锁记录重置为1")
            record.unlockTimesOfToday = 1
        }
        // The timestamp is set after the same-day test above, so that test always compares against
        // the previous unlock.
        record.unlockTimeStamp = System.currentTimeMillis()
        SettingsStore.unlockRecord = record
        // True on the first call of each day: a record from today with a count of 0, or one from an
        // earlier day, which resets to 1.
        if (record.unlockTimesOfToday == 1) {
            firstTime = true
        }
        return firstTime
    }

    fun hasUnlockedByAdToday(): Boolean {
        val record = SettingsStore.unlockRecord
        // A remaining count from an earlier day is ignored, so an unused ad unlock expires when
        // the day ends.
        if (!TimeUtils.isToday(record.adUnlockTimesStamp)) {
            Log.d("UnlockManager", "不是同一天，没有广告解锁次数")
            return false
        }
        return record.adUnlockRemainTimes > 0
    }

    suspend fun checkRewardAdUnlockTimes(): Int {
        // The value -1 marks a failed request. On success, free_count is returned as is, and
        // is_free is only logged.
        var times = -1
        val body = BodyMap().apply {
            put("type", "1") // 查询激励视频广告,1表示查询，2表示消耗
            putSign()
        }
        val result = requestAsResult { RetrofitManager.apiService.checkRewardAdUnlock(body) }
        when (result) {
            is ApiResult.Success -> {
                val ok = result.data.is_free == 1
                times = result.data.free_count
                Log.d("UnlockManager", "能否激励视频广告解锁: $ok，剩余解锁次数:${result.data.free_count}")
            }
            is ApiResult.Error, ApiResult.Loading -> {}
        }
        return times
    }

    fun addRewardAdUnlockCount() {
        val record = SettingsStore.unlockRecord
        record.adUnlockTimesStamp = System.currentTimeMillis()
        // The count is assigned rather than added, so two rewards before a consume still leave a
        // single unlock. Together with today's timestamp, this makes hasUnlockedByAdToday true
        // until the unlock is consumed or the day ends.
        record.adUnlockRemainTimes = 1
        SettingsStore.unlockRecord = record
        Log.d("UnlockManager", "增加本地激励视频广告解锁次数成功")
    }

    /**
     * 消耗本地激励视频广告解锁次数
     */
    fun consumeLocalRewardAdCount() {
        val record = SettingsStore.unlockRecord
        // Only the count is lowered and the timestamp is kept. Going from 1 to 0 makes
        // hasUnlockedByAdToday return false for the rest of the day.
        record.adUnlockRemainTimes--
        SettingsStore.unlockRecord = record
        Log.d("UnlockManager", "消耗本地激励视频广告解锁次数成功")
    }

    // 消耗激励视频广告解锁次数（上传服务器）
    fun consumeRewardAdUnlockCount() = scope.launch {
        val body = BodyMap().apply {
            put("type", "2") // 消耗激励视频广告解锁次数
            putSign()
        }
        // This runs independently of the local count. A failure is only logged, and the local
        // record is left as it is.
        val result = requestAsResult { RetrofitManager.apiService.consumeRewardAdUnlock(body) }
        when (result) {
            is ApiResult.Success -> {
                Log.d("UnlockManager", "消耗激励视频广告解锁次数成功")
            }
            is ApiResult.Error, ApiResult.Loading -> {
                Log.e("UnlockManager", "消耗激励视频广告解锁次数失败")
            }
        }
    }

    /**
     * 消耗免费试用次数
     */
    fun consumeFreeCount(): Job {
        return scope.launch {
            val body = BodyMap().apply {
                put("type", "2") // 消耗免费试用次数
                putSign()
            }
            val result = requestAsResult { RetrofitManager.apiService.consumeFreeTrial(body) }
            when (result) {
                is ApiResult.Success -> {
                    Log.d("UnlockManager", "消耗免费次数成功")
                    // A count of 0 after consuming means the last trial was used. noMoreFreeTrial
                    // is set only later, when enableFreeTrial receives an is_free other than 1.
                    if (result.data.free_count == 0){
                        // 上传免费次数用完事件
                        Firebase.analytics.logEvent("free_trial_finish", null)
                    }
                }
                is ApiResult.Error, ApiResult.Loading -> {
                    Log.e("UnlockManager", "消耗免费次数失败")
                }
            }
        }
    }
}
