/*
 * Backs the profile screen. It shows the user's ID and routes taps to the settings, tutorial, pay,
 * web, share and email screens. It also lets the user replay a saved favorite or history location
 * as a mock GPS position. Picks come back through two activity-result launchers, which check GPS,
 * developer options and mock-location permission in that order before handing the entity to a
 * handler on lifecycleScope. playFavoriteLocation and clickHistoryResult then start
 * FakeGpsManager's mock, log play_success to both EventTracker and Firebase analytics, and switch
 * the host MainActivity to tab 0.
 */
package com.galnovo.anytospoofer.ui

import android.app.Activity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.FragmentMineBinding
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.dialog.inapp.ReturnRealPositionDialog
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.ui.favorite.FavoriteLocationActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.ui.setting.SettingActivity
import com.galnovo.anytospoofer.ui.single.SingleLocateHistoryActivity
import com.galnovo.anytospoofer.util.ClipboardHelper
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.maps.model.LatLng
import app.event.MapEvent
import app.ext.setSingleClickListener
import app.location.entity.FavoriteLocationEntity
import app.location.entity.SingleLocationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Both launchers are property initializers, so they are registered before the fragment reaches
 * CREATED, as AndroidX requires. Calling registerForActivityResult later, for example from
 * initView or a click handler, throws IllegalStateException.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    // Starts mocking the picked location once GPS, developer options and mock location are ready.
    // The unlock gate (handleFavoriteLocate) comes after these checks.
    private val favoriteLocationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    val favoriteEntity =
                        data?.getParcelableExtra<FavoriteLocationEntity>("favoriteLocationEntity") ?: return@registerForActivityResult
                    // Each failed check opens the matching settings screen or dialog and discards
                    // the picked entity. After fixing the setting, the user has to pick the
                    // location again.
                    if (!PermissionHelper.isGpsEnabled(requireContext())) {
                        PermissionHelper.openLocationSettings(requireContext())
                        return@registerForActivityResult
                    }
                    if (!PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) {
                        PermissionHelper.openDeviceInfoSettings(requireContext())
                        ToastUtils.showShort(
                            R.string.enableDeveloperOptionsTip
                        )
                        return@registerForActivityResult
                    }
                    if (!PermissionHelper.isMockLocationAllowed(requireContext())) {
                        val configurePhoneDialog = ConfigurePhoneDialog()
                        configurePhoneDialog.showDialog(childFragmentManager)
                        return@registerForActivityResult
                    }
                    // Runs in lifecycleScope, so the work is tied to the fragment's lifecycle and
                    // is cancelled if the fragment is destroyed before it finishes.
                    lifecycleScope.launch {
                        handleFavoriteLocate(favoriteEntity)
                    }
                }

                // Result codes other than OK and canceled match no branch and are ignored.
                Activity.RESULT_CANCELED -> {
                    Log.i(simpleName, "User canceled selectFavoriteLocation")
                }
            }
        }

    /**
     * Applies the same GPS, developer-options and mock-location checks as the favorite launcher.
     * The unlock gate (handleHistoryLocate) comes next.
     * The history entry is replayed through clickHistoryResult, which updates the existing record
     * instead of adding a new one.
     */
    private val historyLocateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    val historyEntity =
                        data?.getParcelableExtra<SingleLocationEntity>("SingleLocationEntity") ?: return@registerForActivityResult
                    if (!PermissionHelper.isGpsEnabled(requireContext())) {
                        PermissionHelper.openLocationSettings(requireContext())
                        return@registerForActivityResult
                    }
                    if (!PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) {
                        PermissionHelper.openDeviceInfoSettings(requireContext())
                        ToastUtils.showShort(
                            R.string.enableDeveloperOptionsTip
                        )
                        return@registerForActivityResult
                    }
                    if (!PermissionHelper.isMockLocationAllowed(requireContext())) {
                        val configurePhoneDialog = ConfigurePhoneDialog()
                        configurePhoneDialog.showDialog(childFragmentManager)
                        return@registerForActivityResult
                    }
                    lifecycleScope.launch {
                        handleHistoryLocate(historyEntity)
                    }
                }

                Activity.RESULT_CANCELED -> {
                    Log.i(simpleName, "User canceled singleLocate")
                }
            }
        }

    override fun createBinding(): FragmentMineBinding =
        FragmentMineBinding.inflate(layoutInflater)

    override fun initView() {
        subscribeLiveData()
        setUpEvents()
    }

    private fun setUpEvents() {
        // The typeface is set in code, so a style given to tvPro in the layout XML is replaced
        // here.
        binding.tvPro.typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
        // Uses setOnClickListener, unlike most rows here, and routes through launchPay, which
        // ignores the clicked view.
        binding.tvJoinNow.setOnClickListener { launchPay(it) }
        binding.clRealLocation.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Me_realposition", null)
            val returnRealPositionDialog = ReturnRealPositionDialog()
            returnRealPositionDialog.showDialog(childFragmentManager)
        }
        binding.clFavoriteLocation.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Favorite", null)
            // The chosen favorite arrives in favoriteLocationLauncher's callback, not in this
            // listener.
            favoriteLocationLauncher.launch(
                Intent(
                    requireContext(),
                    FavoriteLocationActivity::class.java
                )
            )
        }
        binding.clHistoryLocation.setSingleClickListener {
            Firebase.analytics.logEvent("Click_History", null)
            historyLocateLauncher.launch(
                Intent(
                    requireContext(),
                    SingleLocateHistoryActivity::class.java
                )
            )
        }
        binding.clTutorial.setSingleClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    TutorialActivity::class.java
                )
            )
            // Logged only after startActivity returns without throwing. The source parameter is
            // always from_Me for this entry point.
            Firebase.analytics.logEvent("visit_tutorial", bundleOf("source" to "from_Me"))
        }
        binding.clPersonalSetting.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Settings", null)
            startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }
        binding.clShareApp.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Me_share", null)
            // Shares a plain-text store link through whatever ACTION_SEND targets the system
            // offers.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.example.app"
            )
            startActivity(intent)
        }
        binding.clPrivacyPolicy.setSingleClickListener {
            // Both web URLs are read from SettingsStore at tap time, so a value changed there
            // takes effect on the next tap.
            WebActivity.start(
                requireContext(),
                getString(R.string.privacyPolicy),
                SettingsStore.userPrivacyUrl
            )
        }
        binding.clTermsOfUse.setSingleClickListener {
            WebActivity.start(
                requireContext(),
                getString(R.string.termsOfUse),
                SettingsStore.userAgreeUrl
            )
        }
        binding.ivDiscord.setSingleClickListener {
            val uri = Uri.parse("https://discord.example/invite")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        binding.ivEmail.setSingleClickListener {
            // ACTION_SENDTO with a mailto URI limits the targets to email apps. The recipient
            // comes from the URI, not from the extras.
            val uri = Uri.parse("mailto:support@mail.example")
            val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
                putExtra(Intent.EXTRA_EMAIL, "")
                // The subject is the host activity's title. It relies on the fragment's context
                // being an Activity at tap time.
                putExtra(Intent.EXTRA_SUBJECT, (context as Activity).title)
                putExtra(Intent.EXTRA_TEXT, "")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A chooser is shown on every tap, so no default email app is remembered.
            requireContext().startActivity(
                Intent.createChooser(
                    intent,
                    "select email"
                )
            )
        }
        // Copies the same UID that subscribeLiveData shows, read fresh from UserRepository at tap
        // time.
        binding.tvCopy.setOnClickListener { copyUserId(it) }

    }

    private fun subscribeLiveData() {
        // The emitted user info is not used. Any distinct emission triggers a fresh read of
        // getUid, so a UID of abc shows as ID:abc. observe(this) binds the observer to the
        // fragment's lifecycle rather than to the view's.
        UserRepository.getUserInfo().distinctUntilChanged().observe(this) {
            binding.tvUserId.text = String.format("ID:%s", UserRepository.getUid())
        }
    }

    private fun launchPay(view: View) {
        // Opens the pay screen tagged with the FromMeGetPro scene.
        PayActivity.launch(requireContext(), PayScene.FromMeGetPro)
    }

    private fun copyUserId(view: View) {
        ClipboardHelper.copyToClipboard(requireContext(), UserRepository.getUid())
    }

    /**
     * Calls the package-level function through its full name. The member of the same name would
     * otherwise shadow it and the call would recurse into itself. The write runs on
     * Dispatchers.IO, and the returned Job lets callers wait for it.
     */
    fun addSingleMockRecord(latLng: LatLng, addressInfo: String): Job =
        lifecycleScope.launch(Dispatchers.IO) {
            com.galnovo.anytospoofer.ui.addSingleMockRecord(latLng, addressInfo)
        }

    /**
     * Order: the mock starts first, then the record is queued on IO without waiting for it, then
     * both analytics events fire, then the tab switches. If the host is not a MainActivity, the
     * safe cast yields null and no switch happens.
     */
    internal fun playFavoriteLocation(favoriteLocationEntity: FavoriteLocationEntity) {
        val mapEvent =
            MapEvent.Single(LatLng(favoriteLocationEntity.latitude, favoriteLocationEntity.longitude))
        FakeGpsManager.startMock(mapEvent)
        addSingleMockRecord(mapEvent.latLng, favoriteLocationEntity.addressInfo)
        EventTracker.sendEvent("play_success")
        Firebase.analytics.logEvent("play_success", bundleOf("scene" to "from_favorite"))
        (requireActivity() as? MainActivity)?.switchFragment(0)
    }

    /**
     * Unlike playFavoriteLocation, this does not call addSingleMockRecord. The history entry is
     * handed to the package-level clickHistoryResult instead.
     */
    internal fun clickHistoryResult(historyEntity: SingleLocationEntity) {
        // Launched without being awaited, so the mock below starts before that update finishes. A
        // failure in it does not stop the mock.
        lifecycleScope.launch {
            com.galnovo.anytospoofer.ui.clickHistoryResult(historyEntity)
        }
        val mapEvent = MapEvent.Single(LatLng(historyEntity.latitude, historyEntity.longitude))
        FakeGpsManager.startMock(mapEvent)
        Firebase.analytics.logEvent("play_success", bundleOf("scene" to "from_history"))
        EventTracker.sendEvent("play_success")
        (requireActivity() as? MainActivity)?.switchFragment(0)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle. The fragment reads no arguments, so this only
         * ensures arguments is non-null.
         */
        fun newInstance(): MineFragment {
            val bundle = Bundle()
            val fragment = MineFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
