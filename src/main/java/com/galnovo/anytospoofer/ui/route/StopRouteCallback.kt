package com.galnovo.anytospoofer.ui.route

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.FakeGpsManager

/**
 * The clicked view is ignored; the mock stops before the toast appears.
 */
val stopRouteCallback: (View) -> Unit = {
    FakeGpsManager.stopMock()
    ToastUtils.showShort(R.string.route_stopped)
}
