/*
 * Shows one native ad as a page of the guide pager: initView asks NativeAdManager for an ad
 * through the host activity, and a loaded ad replaces the loading view in the template.
 */
package com.galnovo.anytospoofer.ui.guide

import android.view.View
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.databinding.FragmentGuideNativeAdBinding

class GuideAdFragment : BaseFragment<FragmentGuideNativeAdBinding>() {

    override fun initView() {
        loadAd()
    }

    override fun createBinding(): FragmentGuideNativeAdBinding {
        return FragmentGuideNativeAdBinding.inflate(layoutInflater)
    }

    private fun loadAd() {
        // On failure the callback does nothing, so the loading view stays on screen.
        NativeAdManager.loadNativeAd(requireActivity(), onAdLoaded = { nativeAd ->
            binding.adLoading.root.visibility = View.GONE
            binding.adTemplate.setNativeAd(nativeAd)
        }, onAdFailedToLoad = {})
    }

}
