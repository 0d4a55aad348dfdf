/*
 * One onboarding content page, chosen by a content index of 0, 1 or 2 that is passed in its
 * arguments. initView fills the title, description, image, indicator and button text for that
 * index, wires the button, and in ad builds loads a native ad at the bottom. On indices 0 and 1
 * the button asks the host GuideActivity to advance; on index 2 it records that the guide has been
 * shown and leaves for the pay screen or the main screen, finishing the guide.
 */
package com.galnovo.anytospoofer.ui.guide

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.FragmentGuideBinding
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.SettingsStore

class GuideFragment : BaseFragment<FragmentGuideBinding>() {

    /**
     * Read lazily from the arguments set by newInstance; with no arguments it falls back to 0.
     * This is the content index, not the page's slot in the pager.
     */
    val position: Int by lazy {
        arguments?.getInt(ARGUMENT_KEY) ?: 0
    }

    companion object Factory {
        const val TAG = "GuideFragment"
        const val ARGUMENT_KEY = "ARGUMENT_EXTRA_POSITION"

        /**
         * Putting the index in the arguments bundle means it is restored when the framework
         * recreates the fragment.
         */
        fun newInstance(position: Int): GuideFragment {
            val fragment = GuideFragment()
            fragment.arguments = bundleOf(ARGUMENT_KEY to position)
            return fragment
        }
    }

    override fun initView() {
        updateContent()
        setupNextButton()
        loadBottomAd()
    }

    private fun setupNextButton() {
        binding.tvNext.setOnClickListener {
            when (position) {
                // The safe cast gives null when the host is not a GuideActivity, and then the
                // click does nothing.
                0, 1 -> (requireActivity() as? GuideActivity)?.nextPage()
                2 -> {
                    // Set before either navigation branch, so both paths mark the guide as shown.
                    SettingsStore.hasShowGuidePage = true
                    // Both branches finish the host activity, which removes the guide from the
                    // back stack.
                    if (SettingsStore.isWelcomeVipPageSwitch) {
                        PayActivity.launch(requireContext(), PayScene.FromLaunchPage)
                        requireActivity().finish()
                    } else {
                        startActivity(Intent(requireContext(), MainActivity::class.java))
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    override fun createBinding(): FragmentGuideBinding {
        return FragmentGuideBinding.inflate(layoutInflater)
    }

    /**
     * Marks only the child whose index equals position. Example: position 1 selects the second dot
     * and unselects the rest; a value beyond the child count leaves every dot unselected.
     */
    fun updateIndicator(position: Int) {
        binding.llIndicator.children.withIndex().forEach {
            it.value.setBackgroundResource(
                if (it.index == position) {
                    R.drawable.guide_indicator_selected
                } else {
                    R.drawable.guide_indicator_unselected
                }
            )
        }

    }

    fun updateContent() {
        // Only index 2 changes the button to get_started; any index outside 0 to 2 leaves the
        // views as the layout inflated them.
        when (position) {
            0 -> {
                updateIndicator(0)
                binding.tvTitle.setText(R.string.guide_title_1)
                binding.tvDesc.setText(R.string.guide_desc_1)
                binding.ivIntroduce.setImageResource(R.mipmap.guide_introduce_1)
                binding.tvNext.setText(R.string.next)
            }

            1 -> {
                updateIndicator(1)
                binding.tvTitle.setText(R.string.guide_title_2)
                binding.tvDesc.setText(R.string.guide_desc_2)
                binding.ivIntroduce.setImageResource(R.mipmap.guide_introduce_2)
                binding.tvNext.setText(R.string.next)
            }

            2 -> {
                updateIndicator(2)
                binding.tvTitle.setText(R.string.guide_title_3)
                binding.tvDesc.setText(R.string.guide_desc_3)
                binding.ivIntroduce.setImageResource(R.mipmap.guide_introduce_3)
                binding.tvNext.setText(R.string.get_started)
            }
        }
    }

    fun loadBottomAd() {
        // The ad area is shown before the result arrives. On success the template appears and the
        // loading view hides; on failure the whole area is hidden.
        if (AppConstants.isAdsVersion()) {
            binding.clAdArea.visibility = View.VISIBLE
            NativeAdManager.loadNativeAd(requireActivity(), onAdLoaded = { nativeAd ->
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(nativeAd)
                binding.adLoading.root.visibility = View.GONE
            }, onAdFailedToLoad = {
                binding.clAdArea.visibility = View.GONE
            })
        }
    }

}
