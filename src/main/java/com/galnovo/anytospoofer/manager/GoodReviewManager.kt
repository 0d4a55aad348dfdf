/*
 * Decides when to ask for a good review by counting mock-location uses in a GoodReviewRecord that
 * SettingsStore keeps. When its stored versionCode differs from the running app's version code,
 * the record is replaced by a fresh one. Each increment reads the whole record, copies it and
 * writes it back.
 */
package com.galnovo.anytospoofer.manager

import android.util.Log
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.net.bean.other.GoodReviewRecord
import com.galnovo.anytospoofer.util.AppInfoHelper
import com.galnovo.anytospoofer.util.SettingsStore

object GoodReviewManager {
    const val LOG_TAG = "GoodReviewManager"

    /**
     * Runs once, on first access to the object in a process, so the version reset happens before
     * any increment or check in that process.
     */
    init {
        if (SettingsStore.goodReviewRecord.versionCode != AppInfoHelper.getVersionCode(
                FakeGpsApp.instance
            )
        ) {
            SettingsStore.goodReviewRecord = GoodReviewRecord()
            Log.d(LOG_TAG, "新版本重置好评记录")
        }
    }

    fun incrementMockLocationCount() {
        val goodReviewRecord = SettingsStore.goodReviewRecord
        val mockLocationCounts = goodReviewRecord.mockLocationCounts
        SettingsStore.goodReviewRecord =
            goodReviewRecord.copy(mockLocationCounts = mockLocationCounts + 1)
    }

    /**
     * 否需要展示到好评介绍框
     * @return Boolean
     */
    fun shouldShowGoodReview(): Boolean {
        val goodReviewRecord = SettingsStore.goodReviewRecord
        val count = goodReviewRecord.mockLocationCounts
        // With needToShowThisVersion set, counts 2, 12 and 22 return true; a count of 0 gives (0 -
        // 2) % 10 = -2, so it returns false.
        return goodReviewRecord.needToShowThisVersion && (count == 2 || (count - 2) % 10 == 0)
    }
}
