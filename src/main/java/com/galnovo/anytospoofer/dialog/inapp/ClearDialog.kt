/*
 * Asks the user to confirm a clear action. Confirm runs confirmCallback and then dismisses, while
 * cancel only dismisses. The dialog is 80% of the screen width and can also be closed by back or
 * an outside touch, which skips the callback.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.databinding.DialogClearBinding
import app.ext.setSingleClickListener

class ClearDialog(private val confirmCallback: () -> Unit) : BaseDialogFragment<DialogClearBinding>() {

    private fun setUpEvents() {
        binding.tvCancel.setSingleClickListener {
            dismiss()
        }
        binding.tvConfirm.setSingleClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            confirmCallback.invoke()
            dismiss()
        }
    }

    override fun createDialogParams(): DialogParams {
        val screenWidth = resources.displayMetrics.widthPixels
        val realWidth = screenWidth * 0.8
        val params = DialogParams()
        params.cancelable = true
        params.canceledOnTouchOutside = true
        params.width = realWidth.toInt()
        params.height = WRAP_CONTENT
        return params
    }

    override fun initView() {
        setUpEvents()
    }

    override fun createBinding(): DialogClearBinding {
        return DialogClearBinding.inflate(layoutInflater)
    }
}
