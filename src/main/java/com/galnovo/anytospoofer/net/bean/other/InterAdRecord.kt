package com.galnovo.anytospoofer.net.bean.other

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 插屏广告显示记录
 */
@Parcelize
data class InterAdRecord(
    var todayShowTimes: Int = 0,
    var lastShowTimeStamp: Long = 0L
) : Parcelable
