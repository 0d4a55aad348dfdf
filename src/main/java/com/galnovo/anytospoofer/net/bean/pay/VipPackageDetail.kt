/*
 * Mutable holder for VIP package display texts, conversion settings and a stop timestamp; every
 * field has a default.
 */
package com.galnovo.anytospoofer.net.bean.pay

data class VipPackageDetail(
        var mainText: String = "",
        var bottomText: String = "",
        var cornerText: String = "",
        var subscribeBtnText: String = "",
        var conversionType: Int = 1,
        var conversionText: String = "",
        var stopTimeStamp: Long = 0
)
