/*
 * Parcelable per-version record holding a show flag, a mock-location counter and the version code
 * they belong to.
 */
package com.galnovo.anytospoofer.net.bean.other

import android.os.Parcelable

import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.util.AppInfoHelper

import kotlinx.parcelize.Parcelize

/**
 * The default versionCode is read afresh each time a record is built without one.
 */
@Parcelize
data class GoodReviewRecord(
    var needToShowThisVersion: Boolean = true,
    var mockLocationCounts: Int = 0,
    var versionCode: Int = AppInfoHelper.getVersionCode(FakeGpsApp.instance)
) : Parcelable
