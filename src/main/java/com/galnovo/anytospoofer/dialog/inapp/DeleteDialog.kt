/*
 * Confirmation dialog that runs the caller's callback only when the user confirms. Cancel, back
 * press or an outside tap close it without calling the callback.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.view.ViewGroup
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogDeleteBinding

class DeleteDialog(private val confirmCallback: () -> Unit) : BaseDialogFragment<DialogDeleteBinding>() {
    override fun initView() {
        setUpEvents()
    }

    private fun setUpEvents() {
        binding.tvCancel.setSingleClickListener {
            dismiss()
        }

        binding.tvConfirm.setSingleClickListener {
            // The callback runs before dismiss, so code in it executes while the dialog is still
            // attached.
            confirmCallback()
            dismiss()
        }
    }

    override fun createBinding() = DialogDeleteBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        // The width is 80% of the display width in pixels, so 1080 px gives 864 px, and the height
        // wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        return DialogParams().apply {
            cancelable = true
            canceledOnTouchOutside = true
            this.width = width
            this.height = height
        }
    }
}
