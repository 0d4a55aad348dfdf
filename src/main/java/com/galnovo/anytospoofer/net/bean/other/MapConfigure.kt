/*
 * Parcelable map display settings for height, map type and compass visibility, each with a
 * default.
 */
package com.galnovo.anytospoofer.net.bean.other

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MapConfigure(
    var heightSetting: Int = 5,
    var mapType: Int = 1,
    var showCompass: Boolean = true
) : Parcelable
