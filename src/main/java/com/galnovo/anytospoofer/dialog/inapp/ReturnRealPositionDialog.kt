/*
 * Asks the user to return to their real location. Confirming stops FakeGpsManager's mock if one is
 * running and closes the dialog, while cancel only closes it.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.view.ViewGroup
import app.ext.setSingleClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogRealLocationBinding
import com.galnovo.anytospoofer.manager.FakeGpsManager

class ReturnRealPositionDialog : BaseDialogFragment<DialogRealLocationBinding>() {
    override fun initView() {
        setUpEvents()
    }

    private fun setUpEvents() {
        binding.tvCancel.setSingleClickListener {
            dismiss()
        }

        binding.tvConfirm.setSingleClickListener {
            FakeGpsManager.apply {
                // Because of the isMocking check, confirming does nothing to the manager when no
                // mock is active, and the dialog still closes.
                if (isMocking()) {
                    stopMock()
                }
            }

            dismiss()
        }
    }

    override fun createBinding() = DialogRealLocationBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        // Width is 80% of the value from ScreenUtils.getScreenWidth().
        val width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
        // The cancel flags keep their DialogParams defaults, and the height wraps the content.
        return DialogParams().apply {
            this.width = width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
