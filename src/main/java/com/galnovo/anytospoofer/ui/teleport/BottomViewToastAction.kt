package com.galnovo.anytospoofer.ui.teleport

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R

/**
 * Each invoke shows the bottom view notice on the fragment's lifecycleScope.
 */
internal class BottomViewToastAction(private val fragment: TeleportFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            ToastUtils.showShort(R.string.bottom_view_notice)
        }
    }
}
