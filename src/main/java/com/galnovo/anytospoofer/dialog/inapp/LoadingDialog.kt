/*
 * Blocking overlay that plays the loading drawable through Glide into the dialog's image view.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {
    override fun initView() {
        // Glide.with(this) ties the load to the fragment's lifecycle, so the request is cleared
        // when the dialog goes away.
        Glide.with(this)
            .load(R.drawable.loading)
            .into(binding.ivLoading)
    }


    override fun createBinding() = DialogLoadingBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams()
            .apply {
                // No dimming, MATCH_PARENT both ways and no cancel, so it covers the screen
                // until code dismisses it.
                dimAmount = 0f
                cancelable = false
                canceledOnTouchOutside = false
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
    }
}
