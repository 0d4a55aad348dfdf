/*
 * Passes the package list from a successful VIP package request to onVipPackageDataReady; any
 * other result does nothing here.
 */
package com.galnovo.anytospoofer.ui.pay

import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.bean.ResultList
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal

internal suspend fun PayActivity.handleVipPackageLoadSuccess(result: ApiResult<ResultList<VipPackageOriginal>>) {
    if (result is ApiResult.Success) {
        onVipPackageDataReady(result.data.list)
    }
}
