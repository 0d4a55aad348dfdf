/*
 * Edits a multi-point teleport route: a text box of "lat,lng" lines, plus loop mode, loop count,
 * jump interval and time unit. initView fills the form from the profile passed in the intent, or
 * from a default profile, and picks from the map screen are inserted at the cursor. A profile
 * picked on the history screen is handed back to the caller as this screen's result. Confirm
 * validates and parses the form, checks the device location settings, then lets UnlockManager's
 * state decide between starting the mock, showing an ad or dialog, or opening the pay screen.
 */
package com.galnovo.anytospoofer.ui.teleport

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.databinding.ActivityTeleportProfileBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.map.MapSelectActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.ClipboardHelper
import com.galnovo.anytospoofer.util.PermissionHelper
import com.google.android.gms.maps.model.LatLng
import com.gyf.immersionbar.ImmersionBar
import app.event.MapEvent
import app.event.TeleportProfile
import app.event.UnlockState
import app.event.toEntity
import app.event.toTeleportProfile
import app.ext.setSingleClickListener
import app.location.entity.TeleportProfileEntity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Screen for editing a multi-location teleport profile.
 */
class TeleportProfileActivity : BaseActivity<ActivityTeleportProfileBinding>() {
    /**
     * Set by loadTeleportProfile, which initView calls before anything reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var teleportProfile: TeleportProfile
    /**
     * Gives up to six decimal places with trailing zeros dropped and a dot in every locale, as
     * validateLocations reads them: 12.5 gives "12.5", 0.5 gives "0.5", and 1.23456789 gives
     * "1.234568".
     */
    private val coordFormat = DecimalFormat("0.######", DecimalFormatSymbols(Locale.ENGLISH))
    /**
     * Both launchers are registered as field initializers, so registration happens before the
     * activity reaches STARTED, which the Activity Result API requires.
     */
    private val profileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onProfileResult(it)
        }
    private val mapSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onMapLocationPicked(it)
        }

    /**
     * Acts only on RESULT_OK with an "entity" extra, and relays it under "profile" to whoever
     * opened this screen. If the history screen is cancelled or returns no entity, this screen
     * stays open with its form untouched.
     */
    private fun onProfileResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<TeleportProfileEntity>("entity")?.let {
                val intent = Intent().putExtra(
                    "profile",
                    it.toTeleportProfile()
                )
                setResult(RESULT_OK, intent)
                exitWithAd()
            }
        }
    }

    private fun onMapLocationPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<LatLng>("latLng")?.also {
                // Pads the new point with a newline on each side, so it lands on its own line even
                // when the cursor sits mid-line.
                binding.etMultiLocation.apply {
                    text.insert(
                        selectionStart,
                        "\n${coordFormat.format(it.latitude)},${coordFormat.format(it.longitude)}\n"
                    )

                    // Trimming drops the padding at either end, and each "\n\n" pair becomes one
                    // newline in a single pass. Example: "1,2" with the cursor at the end becomes
                    // "1,2\n3,4\n" and then "1,2\n3,4".
                    text.toString().trim().replace("\n\n", "\n").also { input ->
                        setText(input)
                        // setText resets the cursor, so it is moved to the end of the new text.
                        setSelection(input.length)
                    }
                }
            }
        }
    }

    /**
     * finish is passed as a callback, so the screen closes only when InterAdManager invokes it.
     */
    private fun exitWithAd() {
        InterAdManager.showInterAdIfAdMonetization(this) { finish() }
    }


    override fun createBinding(): ActivityTeleportProfileBinding =
        ActivityTeleportProfileBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        loadTeleportProfile()
        setUpStatusBar()
        setUpInputFilter()
        setUpSpinners()
        setUpEvents()
        applyProfile(teleportProfile)
        showNativeAdIfNeeded()
    }

    /**
     * Returning true consumes the back key, so the default handling does not finish the activity
     * before the ad callback does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Re-evaluated on every resume, so the ad tag updates when VIP status changes on another
     * screen such as PayActivity.
     */
    override fun onResume() {
        super.onResume()
        binding.ivAdTag.visibility =
            if (!UserRepository.isVip() && AppConstants.isAdsVersion()) View.VISIBLE else View.GONE
    }

    /**
     * With no extra, a default TeleportProfile fills the form.
     */
    private fun loadTeleportProfile() {
        teleportProfile =
            intent.getParcelableExtra(EXTRA_TELEPORT_PROFILE) ?: TeleportProfile()
    }

    // Rejects any typed text that is not a digit or one of the allowed separator characters.
    private fun filterLocationInput(
        validChars: List<Char>,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? = when {
        // Returning null keeps the edit as typed and returning "" drops it. An empty source is a
        // deletion, so it always passes. A paste is dropped whole if any one character fails; for
        // example "1, 2" is rejected because of the space.
        source.isEmpty() -> null
        source.slice(start until end).all {
            it.isDigit() || it in validChars
        } -> null

        else -> ""
    }

    private fun setUpInputFilter() {
        // '\n' is allowed so several points can be entered, one per line; spaces and letters are
        // not.
        val validChars = listOf(',', '-', '+', '.', '\n')
        binding.etMultiLocation.filters =
            arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                filterLocationInput(validChars, source, start, end, dest, dstart, dend)
            })
    }

    private fun setUpEvents() = with(binding) {
        ivBack.setSingleClickListener { exitWithAd() }

        tvSelectLocation.setSingleClickListener {
            mapSelectLauncher.launch(Intent(this@TeleportProfileActivity, MapSelectActivity::class.java))
        }

        ivCopy.setSingleClickListener {
            // Copies the trimmed text, the same form that confirm parses.
            ClipboardHelper.copyToClipboard(this@TeleportProfileActivity,binding.etMultiLocation.text.toString().trim())
        }

        ivHistory.setSingleClickListener {
            profileLauncher.launch(Intent(this@TeleportProfileActivity, TeleportHistoryActivity::class.java))
        }

        // Checks run in this order, and any failure shows a toast or opens settings and stops. The
        // user must tap again after fixing the problem.
        clConfirm.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Multiple_Confirm", null)
            val locations = etMultiLocation.text.toString().trim()

            if (locations.isEmpty()) {
                ToastUtils.showShort(R.string.emptyRoute)
                return@setSingleClickListener
            }

            // invalidRow is 1-based, matching the row number shown in the alert.
            val (valid, invalidRow) = validateLocations(locations)
            if (!valid) {
                ToastUtils.showShort(String.format(getString(R.string.invalid_router_format_alert), "$invalidRow"))
                return@setSingleClickListener
            }

            // This splits on the same "\n" as validateLocations, which has already guaranteed one
            // comma and two parsable numbers per line.
            val routeList = locations.split("\n").map { line ->
                val (lat, lng) = line.split(",")
                LatLng(lat.toDouble(), lng.toDouble())
            }

            // A single valid line such as "1,2" passes validation but is rejected here, because a
            // route needs at least two points.
            if (routeList.size < 2) {
                ToastUtils.showShort(R.string.minRouteCount)
                return@setSingleClickListener
            }

            // Index order follows setUpSpinners; any other index stops silently.
            val loopMode = when (binding.spLoopMode.selectedIndex) {
                0 -> RouteLoopMode.ONE_WAY_MODE
                1 -> RouteLoopMode.ROUND_TRIP_MODE
                else -> return@setSingleClickListener
            }

            // Index 0 is the "unlimited" item and maps to -1; indexes 1 to 100 show "1" to "100",
            // so the index equals the count. For example, index 5 gives 5 loops. applyProfile does
            // the reverse mapping.
            val loopTimes =
                if (binding.spLoopTimes.selectedIndex == 0) -1 else binding.spLoopTimes.selectedIndex

            // toLongOrNull yields null for empty text, non-digits or values beyond Long range;
            // zero and negatives are rejected on the next line.
            val timeInterval = etJumpInterval.text.toString().trim().toLongOrNull()

            if (timeInterval == null || timeInterval <= 0) {
                ToastUtils.showShort(R.string.invalid_config_format_alert)
                return@setSingleClickListener
            }

            val timeUnit = when (spTimeUnit.selectedIndex) {
                0 -> TimeUnit.SECONDS
                1 -> TimeUnit.MINUTES
                2 -> TimeUnit.HOURS
                else -> return@setSingleClickListener
            }

            // GPS must be on, then developer settings enabled, then mock location allowed for this
            // app; only the first failing check is handled per tap.
            if (!PermissionHelper.isGpsEnabled(this@TeleportProfileActivity)) {
                PermissionHelper.openLocationSettings(this@TeleportProfileActivity)
                return@setSingleClickListener
            }

            if (!PermissionHelper.isDevelopmentSettingsEnabled(this@TeleportProfileActivity)) {
                PermissionHelper.openDeviceInfoSettings(this@TeleportProfileActivity)
                ToastUtils.showShort(R.string.inOpenDevelopAlert)
                return@setSingleClickListener
            }

            if (!PermissionHelper.isMockLocationAllowed(this@TeleportProfileActivity)) {
                ConfigurePhoneDialog().showDialog(supportFragmentManager)
                return@setSingleClickListener
            }

            val profile = TeleportProfile(
                loopMode = loopMode,
                loopTimes = loopTimes,
                timeInterval = timeInterval,
                timeUnit = timeUnit,
                latLngList = routeList,
            )

            // The unlock state alone decides whether the already-built profile starts mocking now,
            // after an ad, or not at all.
            lifecycleScope.launch {
                when (val state = UnlockManager.getUnlockType()) {
                    UnlockState.AlreadyVip -> startMockTeleport(profile)

                    is UnlockState.NeedAdUnlock -> AdUnlockDialog(state.remainTimes) {
                        lifecycleScope.launch {
                            if (it) {
                                UnlockManager.consumeRewardAdUnlockCount()
                                UnlockManager.addRewardAdUnlockCount()
                                ToastUtils.showShort(R.string.userVipThanks)
                            } else {
                                ToastUtils.showShort(R.string.cancel)
                            }
                        }
                    }.showDialog(supportFragmentManager)

                    is UnlockState.UnlimitedAdUnlock -> {
                        // The first callback shows a load-failure toast; the trailing one starts
                        // the teleport. Both hop into lifecycleScope, so their work is tied to
                        // this activity's lifecycle.
                        RewardAdManager.showExistingOrLoadAd(
                            this@TeleportProfileActivity,
                            {
                                lifecycleScope.launch {
                                    ToastUtils.showShort(R.string.loadingAdFail)
                                }
                            }) {
                            lifecycleScope.launch {
                                startMockTeleport(profile)
                            }
                        }
                    }

                    // Both pay-screen branches leave without starting the mock or saving the
                    // profile.
                    UnlockState.FirstUnlockOfToday -> PayActivity.launch(
                        this@TeleportProfileActivity,
                        PayScene.MultiLocation
                    )

                    UnlockState.NeedVipUnlock -> PayActivity.launch(
                        this@TeleportProfileActivity,
                        PayScene.MultiLocation
                    )

                    UnlockState.UnlockByFreeTrial -> {
                        // startMockTeleport only launches a coroutine and returns, so the count is
                        // consumed without waiting for the history insert or the mock to start.
                        startMockTeleport(profile)
                        UnlockManager.consumeFreeCount()
                    }

                    UnlockState.UnlockByWatchAd -> {
                        startMockTeleport(profile)
                        UnlockManager.consumeLocalRewardAdCount()
                    }
                }
            }
        }
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(true, 0.2f).init()
    }

    private fun showNativeAdIfNeeded() {
        if (UserRepository.isVip()) return
        if (!AppConstants.isAdsVersion()) return
        // The ad area, with its loading view, is shown before the load finishes. A success swaps
        // the loading view for the ad, and a failure hides the whole area.
        binding.clAdArea.visibility = View.VISIBLE
        NativeAdManager.loadNativeAd(this,
            onAdLoaded = {
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(it)
                binding.adLoading.root.visibility = View.GONE
            }, onAdFailedToLoad = {
                binding.clAdArea.visibility = View.GONE
            })
    }

    /**
     * Writes each point with coordFormat, so text produced here passes validateLocations
     * unchanged.
     */
    private fun applyProfile(profile: TeleportProfile) = with(binding) {
        etMultiLocation.setText(
            profile.latLngList.joinToString(separator = "\n") {
                String.format(
                    "%s,%s",
                    coordFormat.format(it.latitude),
                    coordFormat.format(it.longitude)
                )
            }
        )
        // A when used as a value must be exhaustive, so these two cases cover every loopMode.
        spLoopMode.selectedIndex = when (profile.loopMode) {
            RouteLoopMode.ONE_WAY_MODE -> 0
            RouteLoopMode.ROUND_TRIP_MODE -> 1
        }
        // -1 selects the "unlimited" item; any other count selects the item with that same index.
        spLoopTimes.selectedIndex = if (profile.loopTimes == -1) 0 else profile.loopTimes
        etJumpInterval.setText(profile.timeInterval.toString())
        spTimeUnit.selectedIndex = when (profile.timeUnit) {
            TimeUnit.SECONDS -> 0
            TimeUnit.MINUTES -> 1
            // Any other unit, such as MILLISECONDS, shows as seconds.
            TimeUnit.HOURS -> 2
            else -> 0
        }
    }

    /**
     * Returns (true, -1) when every line passes, or (false, n) for the first failing 1-based line
     * n. Each trimmed line needs an optional '-', digits, an optional fraction, a comma and the
     * same again; a leading '+', "1.,2" or a blank line fails. "-33.86,151.2" passes. "91,0"
     * passes the regex but fails the latitude range.
     */
    private fun validateLocations(input: String): Pair<Boolean, Int> {
        input.split("\n").forEachIndexed { index, line ->
            if (!line.trim()
                    .matches(Regex("^-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?$"))
            ) return false to index + 1
            val (lat, lng) = line.split(",").map { it.toDouble() }
            if (lat !in -90.0..90.0 || lng !in -180.0..180.0)
                return false to index + 1
        }
        return true to -1
    }

    /**
     * Item order sets the index mappings used by confirm and applyProfile. spLoopTimes gets 101
     * items: "unlimited" at 0, then "1" to "100".
     */
    private fun setUpSpinners() = with(binding) {
        spLoopMode.setItems(
            listOf(
                getString(R.string.skipMode),
                getString(R.string.loopMode),
            )
        )
        spLoopTimes.setItems(
            (1..100).map { it.toString() }.toMutableList().apply { add(0, getString(R.string.unlimit)) })
        spTimeUnit.setItems(
            listOf(
                getString(R.string.second),
                getString(R.string.minutes),
                getString(R.string.hours)
            )
        )
    }

    /**
     * Saves the given [TeleportProfile] to the history and starts mocking it.
     * @param teleportProfile the profile to start the mock location with
     */
    private fun startMockTeleport(teleportProfile: TeleportProfile) =
        lifecycleScope.launch {
            // The profile is stored in history before mocking starts.
            MyDataBase.getInstance().teleportHistoryDao().insert(teleportProfile.toEntity())

            FakeGpsManager.startMock(MapEvent.Teleport(teleportProfile))

            EventTracker.sendEvent("move_success")
            Firebase.analytics.logEvent(
                "move_success",
                bundleOf("scene" to "from_input")
            )

            ToastUtils.showShort(R.string.startMock)
            // The screen closes without setting a result, unlike exitWithAd after a history pick.
            finish()
        }

    companion object {
        const val EXTRA_TELEPORT_PROFILE = "teleport_profile"
        /**
         * Stores the profile under EXTRA_TELEPORT_PROFILE, the key loadTeleportProfile reads.
         */
        fun createIntent(context: Context, teleportProfile: TeleportProfile): Intent {
            return Intent(context, TeleportProfileActivity::class.java).apply {
                putExtra(EXTRA_TELEPORT_PROFILE, teleportProfile)
            }
        }
    }
}
