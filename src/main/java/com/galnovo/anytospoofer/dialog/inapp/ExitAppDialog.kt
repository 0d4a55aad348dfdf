/*
 * Exit confirmation that ends the process when the user confirms. For users who are not VIP in an
 * ad-enabled build, it also loads a native ad into the dialog's ad area.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.view.View
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogExitAppBinding
import com.galnovo.anytospoofer.repository.UserRepository

class ExitAppDialog : BaseDialogFragment<DialogExitAppBinding>() {
    override fun initView() {
        setUpEvents()
        showNativeAdIfNeeded()
    }

    private fun setUpEvents() {
        binding.tvCancel.setSingleClickListener {
            dismiss()
        }

        binding.tvConfirm.setSingleClickListener {
            // System.exit(0) stops the whole process at once instead of finishing activities one
            // by one.
            System.exit(0)
        }
    }

    private fun showNativeAdIfNeeded() {
        if (!UserRepository.isVip() && AppConstants.isAdsVersion()) {
            // The ad area is shown first with its loading view. On success the template takes the
            // loading view's place; on failure the whole area is hidden again, so no empty slot
            // remains.
            binding.clAdArea.visibility = View.VISIBLE
            NativeAdManager.loadNativeAd(requireActivity(), onAdLoaded = { ad ->
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(ad)
                binding.adLoading.root.visibility = View.GONE
            }, onAdFailedToLoad = {
                binding.clAdArea.visibility = View.GONE
            })
        }
    }

    override fun createBinding() = DialogExitAppBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        return DialogParams().apply {
            cancelable = true
            canceledOnTouchOutside = true
        }.withSize(width)
    }
}
