/*
 * Parcelable interstitial ad limits: a daily show cap and the interval between shows.
 */
package com.galnovo.anytospoofer.net.bean.other

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InterstitialAdConfig(
    val maxInterstitialAdShowsPerDay: Int = 3, // 每天最多3次
    val interstitialAdInterval: Int = 60
) : Parcelable
