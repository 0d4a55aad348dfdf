package com.galnovo.anytospoofer.ui.pay

import com.galnovo.anytospoofer.net.base.Result2
import com.galnovo.anytospoofer.net.bean.ResultList
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import app.event.VipResult

/**
 * Only an Error result changes state, and every Error maps to LoadVipPackageFail whatever its
 * exception.
 */
internal fun PayActivity.handleVipPackageLoadFailure(result: Result2<ResultList<VipPackageOriginal>>) {
    if (result is Result2.Error) {
        updateLoadState(VipResult.LoadVipPackageFail)
    }
}
