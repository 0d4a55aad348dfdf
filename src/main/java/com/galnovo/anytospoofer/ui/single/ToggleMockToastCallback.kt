/*
 * When called, it launches a coroutine in the fragment's lifecycle scope that shows a short toast
 * with the toggle-mock message.
 */
package com.galnovo.anytospoofer.ui.single

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R

class ToggleMockToastCallback(private val fragment: LocationFragment) : () -> Unit {
    override fun invoke() {
        // The fragment's scope cancels this coroutine if its lifecycle is destroyed first.
        fragment.lifecycleScope.launch {
            ToastUtils.showShort(R.string.toggleMockToast)
        }
    }
}
