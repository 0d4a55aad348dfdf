/*
 * Decides whether a search may run, and counts the free searches a user has spent.
 */
package com.galnovo.anytospoofer.manager

import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.SettingsStore

enum class SearchUnlock {
    NEED_OPEN_VIP,
    UNLOCK_BY_FREE_TRIAL,
    ALREADY_VIP,
    NO_LIMIT_VERSION
}

/**
 * 搜索解锁：VIP 和广告版不限次数；其余用户有 systemConfig.freeCount 次免费搜索，用完需要开通 VIP
 */
object SearchUnlockManager {

    fun checkUnlock(): SearchUnlock = when {
        UserRepository.isVip() -> SearchUnlock.ALREADY_VIP
        AppConstants.isAdsVersion() -> SearchUnlock.NO_LIMIT_VERSION
        // Checks run in order, so VIP wins over the ads build. With freeCount 3, use counts 0–2
        // give a free trial and 3 or more need VIP.
        SettingsStore.searchUseCount < SettingsStore.systemConfig.freeCount -> SearchUnlock.UNLOCK_BY_FREE_TRIAL
        else -> SearchUnlock.NEED_OPEN_VIP
    }

    fun consumeFreeTrial() {
        // Increments with no cap. Only checkUnlock compares the count against the limit.
        SettingsStore.searchUseCount = SettingsStore.searchUseCount + 1
    }
}
