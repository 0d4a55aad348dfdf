/*
 * Shows the teleport history read through teleportHistoryDao and keeps the list in step with each
 * change made through it: a delete or clear hits the database first, and the adapter is then
 * updated in place rather than reloaded. A row tap hands the entity back with RESULT_OK and closes
 * the screen. Non-VIP users on ad builds also get a native ad panel, which is hidden again if the
 * ad fails to load.
 */
package com.galnovo.anytospoofer.ui.teleport

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.adapter.TeleportHistoryAdapter
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityTeleportHistoryBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.ClearDialog
import com.galnovo.anytospoofer.dialog.inapp.DeleteDialog
import com.galnovo.anytospoofer.repository.UserRepository
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * The saved teleport profiles, newest first. The delete icon removes one row, Clear removes all,
 * and a tap returns the row as "entity".
 */
class TeleportHistoryActivity : BaseActivity<ActivityTeleportHistoryBinding>() {

    private val historyAdapter = TeleportHistoryAdapter()

    private val historyDao get() = MyDataBase.getInstance().teleportHistoryDao()

    override fun createBinding() = ActivityTeleportHistoryBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
        binding.rcyHistory.adapter = historyAdapter
        setUpEvents()
        showNativeAdIfNeed()
        // Loaded after the listeners and the ad setup, on the lifecycle scope, so the query is
        // cancelled if the screen is destroyed first.
        lifecycleScope.launch { historyAdapter.setEntries(historyDao.getAllSortedDesc()) }
    }

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener { finish() }
        binding.tvClear.setSingleClickListener {
            ClearDialog {
                lifecycleScope.launch {
                    // The adapter is emptied only after deleteAll returns, so the list never shows
                    // empty before the database is.
                    historyDao.deleteAll()
                    historyAdapter.setEntries(emptyList())
                }
            }.showDialog(supportFragmentManager)
        }
        historyAdapter.deleteListener = { entity, _ ->
            DeleteDialog {
                lifecycleScope.launch {
                    // The row's entity is passed to the DAO and then to removeEntity, so both act
                    // on the same object.
                    historyDao.delete(entity)
                    historyAdapter.removeEntity(entity)
                }
            }.showDialog(supportFragmentManager)
        }
        historyAdapter.itemClickListener = { entity, _ ->
            setResult(RESULT_OK, Intent().putExtra("entity", entity))
            finish()
        }
    }

    private fun showNativeAdIfNeed() {
        // Only non-VIP users on an ad build see the ad area.
        binding.clAdArea.isVisible = !UserRepository.isVip() && AppConstants.isAdsVersion()
        if (binding.clAdArea.isVisible) {
            // The first lambda gets the loaded ad and the second runs on failure.
            NativeAdManager.loadNativeAd(this, {
                binding.adTemplate.isVisible = true
                binding.adTemplate.setNativeAd(it)
                binding.adLoading.root.isGone = true
            }, {
                binding.clAdArea.isGone = true
            })
        }
    }
}
