/*
 * Shows the single-point mock history read through multiLocationDao and lets the user delete one
 * entry, clear them all, or pick one to hand back to the caller. Each delete or clear changes the
 * database before the adapter, and the list is not reloaded afterwards. A native ad panel is
 * offered only to non-VIP users on ad builds and is hidden again if the ad fails to load.
 */
package com.galnovo.anytospoofer.ui.single

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.adapter.SingleLocateHistoryAdapter
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivitySingleLocateHistoryBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.ClearDialog
import com.galnovo.anytospoofer.dialog.inapp.DeleteDialog
import com.galnovo.anytospoofer.repository.UserRepository
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * The mocked single points, newest first. The delete icon removes one row, Clear removes all, and
 * a tap returns the row as "SingleLocationEntity".
 */
class SingleLocateHistoryActivity : BaseActivity<ActivitySingleLocateHistoryBinding>() {

    private val historyAdapter = SingleLocateHistoryAdapter()

    private val historyDao get() = MyDataBase.getInstance().multiLocationDao()

    override fun createBinding() = ActivitySingleLocateHistoryBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
        binding.rcyHistory.adapter = historyAdapter
        setUpEvents()
        showNativeAdIfNeed()
        // orEmpty turns a null query result into an empty list, so the adapter is never given
        // null.
        lifecycleScope.launch { historyAdapter.setEntities(historyDao.getLocationsByTimeDescending().orEmpty()) }
    }

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener { finish() }
        binding.tvClear.setSingleClickListener {
            ClearDialog {
                lifecycleScope.launch {
                    // The table is emptied before the adapter, so the list goes blank only after
                    // the delete has returned.
                    historyDao.deleteAllLocations()
                    historyAdapter.setEntities(emptyList())
                }
            }.showDialog(supportFragmentManager)
        }
        // Here the listeners are plain properties on the adapter that are set by assignment, not
        // through setter methods as on the route and favourite screens.
        historyAdapter.deleteListener = { entity, _ ->
            DeleteDialog {
                lifecycleScope.launch {
                    // Deleted from the database first, then removed from the adapter by the same
                    // entity object.
                    historyDao.delete(entity)
                    historyAdapter.removeEntity(entity)
                }
            }.showDialog(supportFragmentManager)
        }
        historyAdapter.itemClickListener = { entity, _ ->
            setResult(RESULT_OK, Intent().putExtra("SingleLocationEntity", entity))
            finish()
        }
    }

    private fun showNativeAdIfNeed() {
        // Only non-VIP users on an ad build see the ad area.
        binding.clAdArea.isVisible = !UserRepository.isVip() && AppConstants.isAdsVersion()
        // When the ad area is hidden, no ad is requested at all.
        if (binding.clAdArea.isVisible) {
            NativeAdManager.loadNativeAd(this, {
                binding.adTemplate.isVisible = true
                binding.adTemplate.setNativeAd(it)
                binding.adLoading.root.isGone = true
            }, {
                // A failed load hides the whole ad area, loading placeholder included.
                binding.clAdArea.isGone = true
            })
        }
    }
}
