/*
 * Runs the onboarding pager: initView styles the status bar, builds a ViewPager2 of three guide
 * pages (or four with an ad page), then registers a back callback. Each GuideFragment asks this
 * activity for nextPage, which steps one past the pager index stored by the page-change callback,
 * so that callback must already be registered for the step to land on the right page.
 */
package com.galnovo.anytospoofer.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityGuideBinding
import com.galnovo.anytospoofer.util.SettingsStore
import com.gyf.immersionbar.ktx.immersionBar

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupViewPager()
        registerBackCallback()
    }

    private fun resetPage() {
        registerBackCallback()
    }

    private fun setupStatusBar() {
        immersionBar {
            statusBarView(binding.statusView)
            statusBarDarkFont(true, 0.2f)
        }
    }

    fun setupViewPager() {
        // Read once, when the adapter is built, so the page count and mapping below stay fixed for
        // this adapter even if the setting later changes.
        val showAd = AppConstants.isAdsVersion() && SettingsStore.isShowNativeAdOnLaunch

        // A limit of 3 covers every page of either layout, so pages near the first one are created
        // ahead of any swipe rather than one at a time.
        binding.viewPage2.offscreenPageLimit = 3

        binding.viewPage2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = if (showAd) 4 else 3

            override fun createFragment(position: Int): Fragment {
                // Pager index and content index differ here: with the ad, pager index 3 shows
                // guide content 2, the last page.
                return if (showAd) {
                    // The ad page sits before the last guide page
                    when (position) {
                        0 -> GuideFragment.Factory.newInstance(0)
                        1 -> GuideFragment.Factory.newInstance(1)
                        2 -> GuideAdFragment()
                        3 -> GuideFragment.Factory.newInstance(2)
                        else -> throw IllegalArgumentException("Invalid position: $position")
                    }
                } else {
                    when (position) {
                        0 -> GuideFragment.Factory.newInstance(0)
                        1 -> GuideFragment.Factory.newInstance(1)
                        2 -> GuideFragment.Factory.newInstance(2)
                        else -> throw IllegalArgumentException("Invalid position: $position")
                    }
                }
            }
        }
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stores the pager index, not the GuideFragment content index; in the ad layout
                // index 2 is the ad page.
                this@GuideActivity.position = position
            }
        })
    }

    private var position = 0

    /**
     * Example: from pager index 1 in the ad layout, this moves to index 2, the ad page; without
     * the ad it moves to content page 2.
     */
    fun nextPage() {
        binding.viewPage2.setCurrentItem(position + 1, true)
    }


    companion object Launcher {
        /**
         * Starts the guide from the caller's context with no extra intent flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }
}
