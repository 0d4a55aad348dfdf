/*
 * Hosts the app's four main tabs (location, teleport, route, mine) behind a bottom navigation bar
 * and switches between them by hiding and showing fragments in the same container. Each tab has
 * its own native ad slot, shown in one shared ad area whenever its tab is selected, and an
 * interstitial may show when the tab changes. At start and on each resume the activity checks the
 * developer-options and mock-location settings, showing dialogs or a bottom bar that lead the user
 * into system settings and logging the outcome to analytics. An intent delivered to the existing
 * activity carries a PaywallAction that picks a paywall, unlock or control dialog. The current tab
 * is saved with the instance state so a recreated activity reopens on the same tab.
 */
package com.galnovo.anytospoofer.ui

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityMainBinding
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.dialog.inapp.DevModeTutorialDialog
import com.galnovo.anytospoofer.dialog.inapp.ExitAppDialog
import com.galnovo.anytospoofer.dialog.inapp.OperationModeDialog
import com.galnovo.anytospoofer.dialog.inapp.ReviewDialog
import com.galnovo.anytospoofer.manager.FloatViewManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.ui.route.RouteFragment
import com.galnovo.anytospoofer.ui.single.LocationFragment
import com.galnovo.anytospoofer.ui.teleport.TeleportFragment
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.UpdateManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.navigation.NavigationBarView
import android.annotation.SuppressLint
import bus.EventType
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        /**
         * Set to the wall-clock time in milliseconds on each initView; as a companion var it
         * outlives the instance and is shared by every MainActivity.
         */
        var homeStartTime = 0L
        const val HOME_EVENT_KEY = "homeEvent"
        /**
         * The action is stored under HOME_EVENT_KEY and read back only in onNewIntent with
         * getParcelableExtra, so PaywallAction must be Parcelable.
         */
        fun newIntent(context: Context, homeEvent: PaywallAction): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(HOME_EVENT_KEY, homeEvent)
            return intent
        }
    }

    /**
     * The four tab fragments stay null until their tab is first shown or until restoreFragments
     * finds them by tag after recreation; switchFragment creates any missing one.
     */
    private var locationFragment: LocationFragment? = null
    private var teleportFragment: TeleportFragment? = null
    private var routeFragment: RouteFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Index equals tab position 0 to 3 and the bottom menu order; each entry is the tag a fragment
     * is added under, which restoreFragments uses to find it again.
     */
    private val tabTags = arrayListOf(
        "locationFragment",
        "teleportFragment",
        "routeFragment",
        "mineFragment"
    )
    /**
     * Written to the saved state under "curFragmentPos"; it also decides whether an interstitial
     * shows on a tab tap and whether slot 0 refreshes the ad area when it loads.
     */
    private var currentTabPosition = 0
    private val reviewDialog by lazy { ReviewDialog() }
    private val devModeTutorialDialog by lazy {
        DevModeTutorialDialog().apply {
            // Opens device info settings through settingsLauncher rather than startActivity, so
            // the result callback below re-checks the settings on return.
            onSettingClick = {
                settingsLauncher.launch(Intent(Settings.ACTION_DEVICE_INFO_SETTINGS))
            }
        }
    }
    /**
     * Set only by checkPermissions when developer options are on but mock location is not allowed;
     * onResume logs the result once and clears it.
     */
    private var awaitingSettingsReturn = false

    /**
     * Runs on every return from the launched settings screen, whatever its result code, and reads
     * the settings afresh instead of trusting that code.
     */
    internal val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val isDevEnabled = PermissionHelper.isDevelopmentSettingsEnabled(this)
        val isMockAllowed = PermissionHelper.isMockLocationAllowed(this)
        Firebase.analytics.logEvent("go_settings", bundleOf("status" to if (isDevEnabled) "success" else "fail"))
        // Developer options now on but mock location still not allowed is the second step, so the
        // configure dialog follows the first directly.
        if (isDevEnabled && !isMockAllowed) {
            ConfigurePhoneDialog().showDialog(supportFragmentManager)
        }
    }
    /**
     * One slot per tab position; a slot stays null until its ad loads, and updateAdArea hides the
     * area for a null slot.
     */
    private val nativeAds = arrayListOf<NativeAd?>(null, null, null, null)

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * The tab fragment is restored or created first, so one tab is showing before the listeners
     * are set and before checkPermissions may stack a dialog over it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        restoreFragments(savedInstanceState)
        setupBottomNavigation()
        setupEvents()
        UpdateManager.checkUpdate(this)
        checkPermissions()
        Firebase.analytics.logEvent("visit_homepage", null)
        homeStartTime = System.currentTimeMillis()
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            loadInterAdAfterDelay()
        }
        loadNativeAds()
    }

    override fun onEvent(event: Any) {
        super.onEvent(event)
        when(event) {
            is EventType -> {
                // Deferred until the activity is resumed, so a review dialog is not shown while
                // the activity is in the background.
                lifecycleScope.launchWhenResumed {
                    reviewDialog.showDialog(supportFragmentManager)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Every created fragment is hidden and capped at STARTED, so in the same transaction
     * switchFragment can raise only the chosen tab to RESUMED and the others pause.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        listOf<Fragment?>(locationFragment, teleportFragment, routeFragment, mineFragment).forEach { fragment ->
            if (fragment != null) {
                transaction.hide(fragment)
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
    }

    private fun loadNativeAds() {
        // VIP users and builds without ads load nothing, so every slot stays null and the ad area
        // stays hidden.
        if (!UserRepository.isVip() && AppConstants.isAdsVersion()) {
            NativeAdManager.loadNativeAd(this, {
                nativeAds[0] = it
                // Only slot 0 refreshes the area as soon as it loads, and only while tab 0, the one
                // shown at start, is still shown. The other slots are shown the next time their
                // tab is selected.
                if (currentTabPosition == 0) updateAdArea(0)
            }, {

            })
            // The failure callbacks are empty: a slot that fails stays null, and its tab shows no
            // ad area.
            NativeAdManager.loadNativeAd(this, {
                nativeAds[1] = it
            }, {

            })
            NativeAdManager.loadNativeAd(this, {
                nativeAds[2] = it
            }, {

            })
            NativeAdManager.loadNativeAd(this, {
                nativeAds[3] = it
            }, {

            })
        }
    }

    private fun setupBottomNavigation() {
        // A null tint list lets each icon keep its own colours instead of a single tint.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // Each branch shows an interstitial only when the tab really changes, then refreshes the
        // ad area and switches fragments. Example: on Location (0), tapping Route (2) gives 2 !=
        // 0, so the interstitial check runs, slot 2's ad is bound and fragment 2 is shown; tapping
        // Location again skips the interstitial.
        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navigation_location -> {
                    if (currentTabPosition != 0) {
                        InterAdManager.showInterAdIfVipMonetization(this)
                    }
                    updateAdArea(0)
                    switchFragment(0)
                }

                R.id.navigation_teleport -> {
                    if (currentTabPosition != 1) {
                        InterAdManager.showInterAdIfVipMonetization(this)
                    }
                    updateAdArea(1)
                    switchFragment(1)
                    Firebase.analytics.logEvent("click_Teleport", null)
                }

                R.id.navigation_route -> {
                    if (currentTabPosition != 2) {
                        InterAdManager.showInterAdIfVipMonetization(this)
                    }
                    updateAdArea(2)
                    switchFragment(2)
                    Firebase.analytics.logEvent("Click_Route", null)
                }

                R.id.navigation_mine -> {
                    if (currentTabPosition != 3) {
                        InterAdManager.showInterAdIfVipMonetization(this)
                    }
                    updateAdArea(3)
                    switchFragment(3)
                    Firebase.analytics.logEvent("click_me", null)
                }
            }
            // Returning true lets the bar mark the tapped item as selected.
            true
        }
    }

    private fun setupEvents() {
        binding.tvTutorial.setOnClickListener {
            startActivity(Intent(this, TutorialActivity::class.java))
            Firebase.analytics.logEvent(
                "visit_tutorial",bundleOf("source" to "from_Notification")
            )
        }
        // Opens settings directly, not through settingsLauncher, so no result callback runs;
        // onResume re-checks the settings and hides the bar once developer options are on.
        binding.tvGoToSettings.setSingleClickListener {
            PermissionHelper.openDeviceInfoSettings(this)
        }
    }

    /**
     * After recreation the FragmentManager has already re-added the old fragments; linking the
     * fields to them by tag makes switchFragment show those instead of adding duplicates. A tag
     * not found leaves its field null and a new fragment is created on demand.
     */
    private fun restoreFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            locationFragment = supportFragmentManager.findFragmentByTag(tabTags[0]) as? LocationFragment
            teleportFragment = supportFragmentManager.findFragmentByTag(tabTags[1]) as? TeleportFragment
            routeFragment = supportFragmentManager.findFragmentByTag(tabTags[2]) as? RouteFragment
            mineFragment = supportFragmentManager.findFragmentByTag(tabTags[3]) as? MineFragment
            switchFragment(savedInstanceState.getInt("curFragmentPos", 0))
        } else {
            switchFragment(0)
        }
    }

    /**
     * All changes go into one transaction: hide every tab, check the matching menu item, add the
     * target on first use or show it, lift it to RESUMED, then commit. A position outside 0 to 3
     * leaves every tab hidden.
     */
    fun switchFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        currentTabPosition = position
        // Checking the item keeps the bar in step when the switch comes from code, as in
        // restoreFragments; elementAtOrNull skips a position with no menu item.
        binding.bottomNavigation.menu.children.elementAtOrNull(position)?.isChecked = true
        when (position) {
            0 -> {
                if (locationFragment == null) {
                    locationFragment = LocationFragment.newInstance()
                    // The tag is what restoreFragments looks up after recreation.
                    transaction.add(R.id.homeContainer, locationFragment!!, tabTags[position])
                    transaction.setMaxLifecycle(locationFragment!!, Lifecycle.State.RESUMED)
                } else {
                    transaction.show(locationFragment!!)
                    transaction.setMaxLifecycle(locationFragment!!, Lifecycle.State.RESUMED)
                }
            }

            1 -> {
                if (teleportFragment == null) {
                    teleportFragment = TeleportFragment.createInstance()
                    transaction.add(R.id.homeContainer, teleportFragment!!, tabTags[position])
                    transaction.setMaxLifecycle(teleportFragment!!, Lifecycle.State.RESUMED)
                } else {
                    transaction.show(teleportFragment!!)
                    transaction.setMaxLifecycle(teleportFragment!!, Lifecycle.State.RESUMED)
                }
            }

            2 -> {
                if (routeFragment == null) {
                    routeFragment = RouteFragment.newInstance()
                    transaction.add(R.id.homeContainer, routeFragment!!, tabTags[position])
                    transaction.setMaxLifecycle(routeFragment!!, Lifecycle.State.RESUMED)
                } else {
                    transaction.show(routeFragment!!)
                    transaction.setMaxLifecycle(routeFragment!!, Lifecycle.State.RESUMED)
                }
            }

            3 -> {
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance()
                    transaction.add(R.id.homeContainer, mineFragment!!, tabTags[position])
                    transaction.setMaxLifecycle(mineFragment!!, Lifecycle.State.RESUMED)
                } else {
                    transaction.show(mineFragment!!)
                    transaction.setMaxLifecycle(mineFragment!!, Lifecycle.State.RESUMED)
                }
            }
        }
        // commit() applies the transaction later on the main thread, and it throws if called after
        // the state has been saved.
        transaction.commit()
    }

    private fun updateAdArea(position: Int) {
        // getOrNull hides the area for an out-of-range position instead of throwing; a VIP bought
        // after the ads loaded hides it too.
        val nativeAd = nativeAds.getOrNull(position)
        if (nativeAd == null || UserRepository.isVip()) {
            binding.clAdArea.visibility = View.GONE
        } else {
            binding.clAdArea.visibility = View.VISIBLE
            // The loading placeholder is hidden only once a real ad is bound.
            binding.adLoading.root.visibility = View.GONE
            binding.adTemplate.setNativeAd(nativeAd)
        }
    }

    /**
     * The checks run in order: developer options first, and mock location only once they are on.
     * Example: options off shows the tutorial; options on but mock location not allowed shows the
     * configure dialog and arms awaitingSettingsReturn.
     */
    private fun checkPermissions() {
        if (!PermissionHelper.isDevelopmentSettingsEnabled(this)) {
            devModeTutorialDialog.showDialog(supportFragmentManager)
        } else if (!PermissionHelper.isMockLocationAllowed(this)) {
            awaitingSettingsReturn = true
            // Only the trip is logged here; onResume logs its result through
            // awaitingSettingsReturn.
            Firebase.analytics.logEvent("go_settings", bundleOf("function" to "from_Notification"))
            ConfigurePhoneDialog().showDialog(supportFragmentManager)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key always opens the exit dialog and is consumed, so the activity is not
        // finished by the default back handling; other keys go to super.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            ExitAppDialog().showDialog(supportFragmentManager)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without the extra, or with an action not matched below, does nothing.
        intent?.getParcelableExtra<PaywallAction>(HOME_EVENT_KEY)?.let {
            when (it) {
                is PaywallAction.FromNotification -> {
                    Firebase.analytics.logEvent("Click_Notifications", null)
                }

                is PaywallAction.NavToVipPage -> {
                    PayActivity.launch(
                        this,
                        it.pageType,
                        it.isFirstUnlockOfToady,
                    )
                }

                is PaywallAction.LimitedAdUnlockDialog -> {
                    // The callback runs in lifecycleScope, and on success the toast shows after
                    // both UnlockManager calls finish.
                    val dialog = AdUnlockDialog(it.remainTimes) { result ->
                        lifecycleScope.launch {
                            if (result) {
                                UnlockManager.consumeRewardAdUnlockCount()
                                UnlockManager.addRewardAdUnlockCount()
                                ToastUtils.showShort(R.string.unlock_success)
                            } else {
                                ToastUtils.showShort(R.string.unlock_failed)
                            }
                        }
                    }
                    dialog.showDialog(supportFragmentManager)
                }

                is PaywallAction.ShowOperationModeDialog -> {
                    // The four floating-control dialogs are dismissed first, then a new
                    // OperationModeDialog is shown from this activity.
                    FloatViewManager.operationModeDialog.dismiss()
                    FloatViewManager.remoteControlDialog.dismiss()
                    FloatViewManager.joyStickDialog.dismiss()
                    FloatViewManager.sideBarControlDialog.dismiss()
                    val dialog = OperationModeDialog()
                    dialog.showDialog(supportFragmentManager)
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A flexible update downloaded in the background is installed on return.
        UpdateManager.checkWhetherHasWaitingUpdate(this)
        // 刷新模拟定位配置状态
        val isDevEnabled = PermissionHelper.isDevelopmentSettingsEnabled(this)
        // Checked again on each resume, so the settings bar disappears when the user returns with
        // developer options now enabled.
        binding.clBottom.visibility = if (!isDevEnabled) View.VISIBLE else View.GONE
        
        // 从设置页面返回时记录结果
        if (awaitingSettingsReturn) {
            // The flag is cleared before logging, so each settings trip is logged once even if
            // onResume runs again.
            awaitingSettingsReturn = false
            Firebase.analytics.logEvent("go_settings", bundleOf("status" to if (isDevEnabled) "success" else "fail"))
        }

        // 刷新VIP状态
        if (UserRepository.isVip()) {
            // Only hides; a user who stops being VIP does not get the area back until a tab is
            // selected again.
            binding.clAdArea.visibility = View.GONE
        }
    }

    @Deprecated("The update flow reports through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so UpdateManager can handle the update flow it started.
        UpdateManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Slots still loading stay null here and are skipped.
        nativeAds.forEach { it?.destroy() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one restoreFragments reads.
        outState.putInt("curFragmentPos", currentTabPosition)
    }
}
