/*
 * A shared click handler that stops the location mock and confirms it with a short toast.
 */
package com.galnovo.anytospoofer.ui.teleport

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.FakeGpsManager

internal val StopMockClick: (View) -> Unit = {
    FakeGpsManager.stopMock()
    ToastUtils.showShort(R.string.mockStopped)
}
