/*
 * Shows the package list carried by a failed product-detail query, so the pay screen still gets
 * data.
 */
package com.galnovo.anytospoofer.ui.pay

import app.event.VipResult

internal suspend fun PayActivity.handleQueryProductDetailFail(result: VipResult) {
    // Callers must pass a QueryProductDetailFail; any other result fails this cast.
    val failResult = result as VipResult.QueryProductDetailFail
    val vipPackages = failResult.list
    onVipPackageDataReady(vipPackages)
}
