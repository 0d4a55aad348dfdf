/*
 * Reports a failed VIP package request to the load-state display; a successful result does nothing
 * here.
 */
package com.galnovo.anytospoofer.ui.pay

import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.bean.ResultList
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import app.event.VipResult

internal fun PayActivity.handleVipPackageLoadFailure(result: ApiResult<ResultList<VipPackageOriginal>>) {
    if (result is ApiResult.Error) {
        updateLoadState(VipResult.LoadVipPackageFail)
    }
}
