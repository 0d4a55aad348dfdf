/*
 * Tip dialog whose confirm button closes it and then runs the caller's callback; cancel only
 * closes it.
 */
package com.galnovo.anytospoofer.dialog.inapp

import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogMockingTipBinding

class MockingTipDialog(val confirmCallback: () -> Unit) : BaseDialogFragment<DialogMockingTipBinding>() {
    override fun initView() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Dismiss comes before the callback here, the opposite order from the delete dialog.
            dismiss()
            confirmCallback()
        }
    }


    override fun createBinding() = DialogMockingTipBinding.inflate(layoutInflater)

    /**
     * Uses the DialogParams defaults unchanged for size and cancel behaviour.
     */
    override fun createDialogParams() = DialogParams()
}
