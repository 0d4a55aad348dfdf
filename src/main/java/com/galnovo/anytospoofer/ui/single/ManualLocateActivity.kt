/*
 * Lets the user type a latitude and longitude and start a single-point mock location once device
 * checks and an unlock step pass. A tap on the search area checks GPS, then developer options,
 * then mock-location permission. It stops at the first one that fails, then asks UnlockManager for
 * the unlock state and either runs playManualLocation, shows an ad or unlock dialog, or opens
 * PayActivity. playManualLocation checks the input, starts the mock, saves a record on an IO
 * coroutine, logs analytics and closes the screen. The back arrow and the back key both go through
 * exitWithAd.
 */
package com.galnovo.anytospoofer.ui.single

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.event.MapEvent
import app.event.UnlockState
import app.ext.setSingleClickListener
import app.location.entity.SingleLocationEntity
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.ActivityManualLocateBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.MapUtils
import com.galnovo.anytospoofer.util.PermissionHelper
import com.google.android.gms.maps.model.LatLng
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManualLocateActivity : BaseActivity<ActivityManualLocateBinding>() {

    override fun createBinding(): ActivityManualLocateBinding {
        return ActivityManualLocateBinding.inflate(layoutInflater)
    }


    /**
     * finish is called only from the callback handed to InterAdManager, so the screen closes when
     * that manager invokes it, not right away.
     */
    private fun exitWithAd() {
        InterAdManager.showInterAdIfAdMonetization(this) {
            finish()
        }
    }

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener {
            exitWithAd()
        }
        binding.clSearch.setSingleClickListener {
            Firebase.analytics
                .logEvent("Click_location_Search", null)
            // Each failed check opens a settings screen or dialog and returns. Nothing resumes on
            // its own, so the user has to tap search again after fixing the setting.
            if (!PermissionHelper.isGpsEnabled(this)) {
                PermissionHelper.openLocationSettings(this)
                return@setSingleClickListener
            }
            if (!PermissionHelper.isDevelopmentSettingsEnabled(this)) {
                PermissionHelper.openDeviceInfoSettings(this)
                ToastUtils.showShort(R.string.enableDeveloperOptionsTip)
                return@setSingleClickListener
            }

            if (!PermissionHelper.isMockLocationAllowed(this)) {
                ConfigurePhoneDialog().showDialog(supportFragmentManager)
                return@setSingleClickListener
            }
            // The unlock lookup runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before it completes.
            lifecycleScope.launch {
                val unlockState = UnlockManager.getUnlockType()
                when (unlockState) {
                    UnlockState.AlreadyVip -> {
                        playManualLocation()
                    }
                    UnlockState.UnlockByFreeTrial -> {
                        // The mock is started before one free use is consumed. The watched-ad
                        // branch below follows the same order with its own counter.
                        playManualLocation()
                        UnlockManager.consumeFreeCount()
                    }
                    UnlockState.UnlockByWatchAd -> {
                        playManualLocation()
                        UnlockManager.consumeLocalRewardAdCount()
                    }
                    is UnlockState.NeedAdUnlock -> {
                        // The remaining count from the state is passed to the dialog.
                        val remainTime = unlockState.remainTimes
                        AdUnlockDialog(remainTime, onAdFinish = { isCompleted ->
                            lifecycleScope.launch {
                                // A completed ad consumes one reward-ad unlock count and adds one.
                                // The location is not started here, so starting it takes another
                                // tap on search.
                                if (isCompleted) {
                                    UnlockManager.consumeRewardAdUnlockCount()
                                    UnlockManager.addRewardAdUnlockCount()
                                    ToastUtils.showShort(R.string.unlockSuccessTip)
                                } else {
                                    ToastUtils.showShort(R.string.unlockFailedTip)
                                }
                            }
                        }).showDialog(supportFragmentManager)
                    }
                    is UnlockState.UnlimitedAdUnlock -> {
                        // Only onSuccess starts the location, and onFailed only shows a toast.
                        // Both callbacks are wrapped in lifecycleScope.launch.
                        RewardAdManager.showExistingOrLoadAd(
                            this@ManualLocateActivity,
                            onFailed = {
                                lifecycleScope.launch {
                                    ToastUtils.showShort(R.string.adShowFailedTip)
                                }
                            }, onSuccess = {
                                lifecycleScope.launch {
                                    playManualLocation()
                                }
                            })
                    }
                    // This branch passes true as the extra argument to PayActivity.launch, while
                    // NeedVipUnlock uses the default.
                    UnlockState.FirstUnlockOfToday -> {
                        PayActivity.launch(this@ManualLocateActivity, PayScene.Location, true)
                    }
                    UnlockState.NeedVipUnlock -> {
                        PayActivity.launch(this@ManualLocateActivity, PayScene.Location)
                    }
                }
            }
        }
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(true, 0.2f).init()
    }

    private fun showNativeAdIfNeeded() {
        // For VIP users or builds that are not ad versions, the ad area keeps the visibility set
        // by the layout.
        if (UserRepository.isVip() || AppConstants.isAdsVersion().not()) {
            return
        }
        // The area is shown before loading starts. On load the template appears and the loading
        // view is hidden. On failure the whole area is hidden.
        binding.clAdArea.visibility = View.VISIBLE
        NativeAdManager.loadNativeAd(this, onAdLoaded = {
            binding.adTemplate.visibility = View.VISIBLE
            binding.adTemplate.setNativeAd(it)
            binding.adLoading.root.visibility = View.GONE
        }, onAdFailedToLoad = {
            binding.clAdArea.visibility = View.GONE
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar is set up before listeners are attached and before the native ad request.
        setUpStatusBar()
        setUpEvents()
        showNativeAdIfNeeded()
    }

    // 添加单点模拟记录
    fun addSingleMockRecord(latLng: LatLng) = CoroutineScope(Dispatchers.IO).launch {
        // This runs on a standalone CoroutineScope with Dispatchers.IO instead of lifecycleScope,
        // so the insert can finish after playManualLocation closes the activity. The place lookup
        // uses the application instance, not the activity.
        val entity = SingleLocationEntity(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            addressInfo = MapUtils.fetchPlaceInfo(FakeGpsApp.instance, latLng)
        )
        // The single-point entity is written through multiLocationDao.
        MyDataBase.getInstance().multiLocationDao().insert(entity)
    }

    fun playManualLocation() {
        val latitude = binding.editTextLatitude.text.toString().toDoubleOrNull()
        val longitude = binding.editTextLongitude.text.toString().toDoubleOrNull()

        // The bounds are inclusive. For example, "45.5" and "180" pass, but "45.5" and "200" fail
        // the longitude range and show the toast.
        if (latitude != null && longitude != null && latitude in -90.0..90.0 && longitude in -180.0..180.0) {
            val latLng = LatLng(latitude, longitude)
            // The mock is started before the record is saved and before analytics are logged.
            FakeGpsManager.startMock(MapEvent.Single(latLng))
            addSingleMockRecord(latLng)
            Firebase.analytics.logEvent(
                "play_success",
                bundleOf("scene" to "from_input")
            )
            EventTracker.sendEvent("play_success")
            finish()
        } else {
            ToastUtils.showShort(R.string.invalidLatLngTip)
        }
    }

    // 监听返回按键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any back press is consumed by returning true, so the default back handling never runs
        // and exitWithAd decides when to close. A null event falls through to super.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // This is re-evaluated on every resume, so a change in VIP status made on another screen
        // shows up when the user returns here.
        binding.ivAdTag.isVisible = UserRepository.isVip().not() && AppConstants.isAdsVersion()
    }
}
