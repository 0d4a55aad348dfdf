/*
 * Shows a list of languages, lets the user pick one and, when the apply image is tapped, switches
 * the app language, opens GuideActivity and closes itself. initView sets up the status bar, the
 * list, the apply handler, back handling and a native ad, in that order. One lazily created
 * adapter is shared by the list setup and the apply handler, and the handler reads the selection
 * back from that adapter's items. The ad area is shown before the request starts, then either
 * filled with the loaded ad or hidden again.
 */
package com.galnovo.anytospoofer.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.adapter.LanguageAdapter
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityLanguageBinding
import com.galnovo.anytospoofer.manager.LanguageUtil
import com.galnovo.anytospoofer.ui.guide.GuideActivity
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.autosize.internal.CancelAdapt

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(), CancelAdapt {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LanguageActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the instance attached to the RecyclerView is the same one onApplyClick later
     * queries for the selection.
     */
    private val languageAdapter: LanguageAdapter by lazy { LanguageAdapter() }

    override fun createBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initRecyclerView()
        setApplyClickListener()
        registerBackCallback()
        loadAd()
    }

    /**
     * The area is made visible first so its loading placeholder shows while the request runs.
     */
    private fun loadAd() {
        val clAdArea = binding.clAdArea
        clAdArea.visibility = View.VISIBLE

        // The first callback receives an ad: it swaps the placeholder for adTemplate and relabels
        // the template's call-to-action button. The second callback hides the whole ad area.
        NativeAdManager.loadNativeAd(
            this,
            { ad ->
                binding.clAdLoading.root.visibility = View.GONE
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(ad)
                // findViewById returns null when the template has no btn_cta, and the safe call
                // then skips the relabel.
                binding.adTemplate.findViewById<AppCompatButton>(R.id.btn_cta)?.text = "APPLY NOW"
            },
            {
                clAdArea.visibility = View.GONE
            }
        )
    }

    private fun setApplyClickListener() {
        binding.ivApply.setOnClickListener { view ->
            onApplyClick(view)
        }
    }

    private fun onApplyClick(view: View) {

        // Only the first item flagged isSelected counts. If none is selected, the tap does nothing
        // and the screen stays open.
        val selectedLanguage = languageAdapter.languageItems.firstOrNull { it.isSelected }?.language
        selectedLanguage?.let {
            // The language is changed before GuideActivity starts so that the new screen is
            // created with it. finish removes this screen from the back stack.
            LanguageUtil.changeLanguage(it)

            GuideActivity.start(this)
            finish()
        }
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun initRecyclerView() {
        binding.rcyLanguage.adapter = languageAdapter
        binding.rcyLanguage.addItemDecoration(ItemSpacingDecoration())
    }

    /**
     * The 16 on the left and right insets every row from the list edges. The first and last rows
     * also keep their outer 8 at the top and bottom of the list.
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item gets all four offsets, so neighbouring items are separated by bottom plus
            // top: 8 + 8 = 16 before SizeUtils.dp2px converts it.
            outRect.bottom = SizeUtils.dp2px(8.0f)
            outRect.top = SizeUtils.dp2px(8.0f)
            outRect.left = SizeUtils.dp2px(16.0f)
            outRect.right = SizeUtils.dp2px(16.0f)
        }
    }
}
