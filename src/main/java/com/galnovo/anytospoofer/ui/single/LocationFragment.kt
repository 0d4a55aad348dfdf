/*
 * Shows a Google map whose camera center is the location to mock, and lets the user start or stop
 * single-point location mocking at that center. initView wires the click handlers, subscribes to
 * map-configuration, mock-state and Firebase LiveData, then requests location and notification
 * permissions, passing the result to grantPermissionsAndPrepareMap. setUpGoogleMap builds the map
 * once, and its camera-move listener keeps currentLatLng equal to the camera target, which copy,
 * favorite, search and playback all read. Tapping the mock toggle checks GPS, developer settings
 * and mock-location permission in turn, stops any running mock, and otherwise asks UnlockManager
 * whether to play, show an ad or open the pay screen.
 */
package com.galnovo.anytospoofer.ui.single

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.event.MapEvent
import app.event.MockAction
import app.event.UnlockState
import app.ext.setSingleClickListener
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.adapter.SearchResult
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.FragmentLocationBinding
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.dialog.inapp.OperationModeDialog
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.SearchUnlock
import com.galnovo.anytospoofer.manager.SearchUnlockManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.repository.FirebaseRepository
import com.galnovo.anytospoofer.repository.MapConfigRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.favorite.AddFavoriteActivity
import com.galnovo.anytospoofer.ui.map.SearchDetailActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.ui.single.addSingleMockRecord as saveSingleMockRecord
import com.galnovo.anytospoofer.util.ClipboardHelper
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.maps.android.ktx.awaitMap
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class LocationFragment : BaseFragment<FragmentLocationBinding>() {
    /**
     * Guards setUpGoogleMap; it is set before the asynchronous map load starts, so a second call
     * made during loading does not create a second Places client or compass poller.
     */
    private var mapSetUp = false
    /**
     * Stays null until awaitMap returns, and every use goes through a safe call, so taps made
     * before the map is ready are silently ignored.
     */
    internal var googleMap: GoogleMap? = null
    internal var placesClient: PlacesClient? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Assigned only in setUpGoogleMap, so moveToCurrentLocation must not run before that method
     * has, or this lateinit access throws.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    // Current location
    private var currentLatLng = LatLng(0.0, 0.0)
    /**
     * Six decimals with English symbols, so the separator is always a dot whatever the device
     * locale; for example 31.2304 formats as "31.230400".
     */
    private val latLngDf by lazy { DecimalFormat("0.000000", DecimalFormatSymbols(Locale.ENGLISH)) }

    /**
     * 注册Activity回调
     */
    private val searchLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // If the result carries no SearchResult extra, nothing happens.
            Activity.RESULT_OK -> {
                val searchResult = result.data?.getParcelableExtra<SearchResult>("searchResult")
                    ?: return@registerForActivityResult
                // Runs on IO because Tasks.await blocks the calling thread; only the LAT_LNG field
                // is requested.
                lifecycleScope.launch(Dispatchers.IO) {
                    val client = placesClient ?: return@launch
                    val request = FetchPlaceRequest.newInstance(searchResult.placeId, listOf(Place.Field.LAT_LNG))
                    // Any failure of the fetch, or a place without coordinates, ends the coroutine
                    // with no message.
                    val latLng = runCatching { Tasks.await(client.fetchPlace(request)).place.latLng }.getOrNull()
                        ?: return@launch
                    // Switches back to Main before touching the map and the shared currentLatLng
                    // field.
                    withContext(Dispatchers.Main) {
                        // Set directly as well, because the camera-move listener updates it only
                        // while the animation actually moves the camera.
                        currentLatLng = latLng
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    }
                }
            }
            Activity.RESULT_CANCELED -> Log.i(TAG, "搜索位置取消")
        }
    }

    companion object {
        /**
         * Used only for the first jump to the device location; later jumps keep whatever zoom the
         * user has.
         */
        const val DEFAULT_ZOOM = 11f
        private const val TAG = "LocationFragment"
        fun newInstance() = LocationFragment()
    }

    override fun createBinding(): FragmentLocationBinding {
        return FragmentLocationBinding.inflate(layoutInflater)
    }

    /**
     * Subscriptions are registered before the permission request, so mock-state changes are
     * observed even while the permission dialog is showing.
     */
    override fun initView() {
        setUpStatusBar()
        setUpEvents()
        subscribeLiveData()
        checkPermissionAndPrepareMap()
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(true, 0.2f).init()
    }

    private fun setUpEvents() = with(binding) {
        // The search button acts only when developer settings are on and mock location is allowed;
        // otherwise the tap is silently ignored. A free trial is consumed only after the search
        // screen has been launched.
        clSearch.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Search", null)
            val developmentEnabled = PermissionHelper.isDevelopmentSettingsEnabled(requireContext())
            val mockAllowed = PermissionHelper.isMockLocationAllowed(requireContext())
            if (developmentEnabled && mockAllowed) {
                when (SearchUnlockManager.checkUnlock()) {
                    SearchUnlock.ALREADY_VIP -> {
                        searchLaunch.launch(Intent(requireContext(), SearchDetailActivity::class.java))
                    }
                    SearchUnlock.NO_LIMIT_VERSION -> {
                        searchLaunch.launch(Intent(requireContext(), SearchDetailActivity::class.java))
                    }
                    SearchUnlock.UNLOCK_BY_FREE_TRIAL -> {
                        searchLaunch.launch(Intent(requireContext(), SearchDetailActivity::class.java))
                        SearchUnlockManager.consumeFreeTrial()
                    }
                    SearchUnlock.NEED_OPEN_VIP -> {
                        PayActivity.launch(requireContext(), PayScene.FromSearch)
                    }
                    else -> {}
                }
            }
        }
        ivVip.setSingleClickListener {
            PayActivity.launch(requireContext(), PayScene.HomePro)
        }
        ivFavorite.setSingleClickListener {
            AddFavoriteActivity.start(requireContext(), currentLatLng)
            Firebase.analytics.logEvent("Click_home_Favorite", null)
        }
        ivCopy.setOnClickListener {
            // Produces text such as "31.230400,121.473700" from the current camera center.
            val text = latLngDf.format(currentLatLng.latitude) + "," + latLngDf.format(currentLatLng.longitude)
            ClipboardHelper.copyToClipboard(requireContext(), text)
            Firebase.analytics.logEvent("Click_Copy", null)
        }
        // Reset the camera bearing to north
        clCompass.setSingleClickListener {
            // Rebuilds the camera with the same target, zoom and tilt, changing only the bearing
            // to 0, so the map turns back to north without jumping.
            googleMap?.cameraPosition?.target?.let { target ->
                val position = CameraPosition.Builder()
                    .target(LatLng(target.latitude, target.longitude))
                    .zoom(googleMap!!.cameraPosition.zoom)
                    .bearing(0f)
                    .tilt(googleMap!!.cameraPosition.tilt)
                    .build()
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
            }
        }
        ivSurvey.setOnClickListener {
            // Any exception from starting the viewer, such as no app handling the URL, is
            // swallowed.
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SettingsStore.surveyUrl)))
            }
        }
        ivJoySticker.setSingleClickListener {
            Firebase.analytics.logEvent("Click_RemoteControl", null)
            // Checks run in this order, and only the first one that fails opens its fix: GPS, then
            // overlay permission, then developer mode, then the mock-location app setting; only
            // when all pass does the mode dialog open.
            if (!PermissionHelper.isGpsEnabled(requireContext())) {
                PermissionHelper.openLocationSettings(requireContext())
            } else if (!PermissionHelper.hasOverlayPermission(requireContext())) {
                ToastUtils.showShort(R.string.need_overlay_permission)
                XXPermissions.startPermissionActivity(
                    this@LocationFragment,
                    listOf("android.permission.SYSTEM_ALERT_WINDOW")
                )
            } else if (!PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) {
                ToastUtils.showShort(R.string.need_enable_development_mode)
                PermissionHelper.openDeviceInfoSettings(requireContext())
            } else if (!PermissionHelper.isMockLocationAllowed(requireContext())) {
                ConfigurePhoneDialog().showDialog(childFragmentManager)
            } else {
                OperationModeDialog().showDialog(childFragmentManager)
            }
        }
        ivGoToLocation.setOnClickListener {
            Firebase.analytics.logEvent("Click_location", null)
            startActivity(Intent(requireContext(), ManualLocateActivity::class.java))
        }
        ivMyLocation.setSingleClickListener {
            if (!PermissionHelper.isGpsEnabled(requireContext())) {
                PermissionHelper.openLocationSettings(requireContext())
            } else {
                // Goes through the permission flow first, so the device location is read only
                // after permissions have been handled.
                checkPermissionAndPrepareMap { moveToCurrentLocation() }
            }
        }
        ivZoomIn.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }
        ivZoomOut.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }
        toggleMock.setSingleClickListener {
            // Qualified with this@LocationFragment because inside with(binding) the bare name
            // toggleMock resolves to the binding's view.
            checkPermissionAndPrepareMap { this@LocationFragment.toggleMock() }
        }
    }

    /**
     * The callback defaults to a no-op for the call from initView. XXPermissions calls back with
     * the granted list and an allGranted flag; launchWhenResumed holds the handling until the
     * fragment has resumed after the system dialog.
     */
    private fun checkPermissionAndPrepareMap(onGrandCallback: () -> Unit = {}) {
        XXPermissions.with(this)
            .permission(
                listOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.POST_NOTIFICATIONS"
                )
            )
            .request { permissions, allGranted ->
                lifecycleScope.launchWhenResumed {
                    grantPermissionsAndPrepareMap(permissions, onGrandCallback, allGranted)
                }
            }
    }

    @SuppressLint("MissingPermission")
    internal fun setUpGoogleMap() {
        // Makes the method idempotent; repeated permission grants do not rebuild the map.
        if (mapSetUp) {
            return
        }
        mapSetUp = true
        placesClient = Places.createClient(requireContext())
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // awaitMap suspends until the map is ready; if the map fragment is not found, googleMap
        // stays null and every later map call does nothing.
        lifecycle.coroutineScope.launchWhenCreated {
            googleMap = mapFragment?.awaitMap()
            // Enabling the my-location layer requires location permission at runtime; the
            // SuppressLint annotation only silences the lint check.
            googleMap?.isMyLocationEnabled = true
            googleMap?.uiSettings?.isCompassEnabled = false
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            googleMap?.mapType = SettingsStore.mapConfigure.mapType
            // Keeps currentLatLng and the two coordinate labels in step with the camera center on
            // every frame of movement.
            googleMap?.setOnCameraMoveListener {
                googleMap?.cameraPosition?.target?.let { target ->
                    currentLatLng = target
                    binding.tvLatitude.text = latLngDf.format(target.latitude)
                    binding.tvLongitude.text = latLngDf.format(target.longitude)
                }
            }
            // The first jump sets DEFAULT_ZOOM; later calls pass no zoom and keep the user's.
            moveToCurrentLocation(DEFAULT_ZOOM)
        }
        // Poll the camera bearing to rotate the compass
        flow {
            // Samples the bearing every 100 ms; distinctUntilChanged lets only changes through,
            // and flowWithLifecycle pauses collection while the fragment is below STARTED. The
            // compass turns the opposite way: a bearing of 90 gives a rotation of -90.
            while (currentCoroutineContext().isActive) {
                googleMap?.cameraPosition?.let { emit(it.bearing) }
                delay(100)
            }
        }.distinctUntilChanged()
            .flowWithLifecycle(lifecycle)
            .onEach { bearing -> binding.ivCompass.rotation = -bearing }
            .launchIn(lifecycleScope)
    }

    @SuppressLint("MissingPermission")
    private fun moveToCurrentLocation(zoomLevel: Float? = null) {
        // A failed task, or a null last location when the device has no recent fix, leaves the map
        // where it is.
        fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val location = task.result ?: return@addOnCompleteListener
                val latLng = LatLng(location.latitude, location.longitude)
                // Passes the real device location to FakeGpsManager before the camera moves.
                FakeGpsManager.updateCurrentLatLng(latLng)
                // A null zoom moves only the target and keeps the current zoom level.
                if (zoomLevel == null) {
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                } else {
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
                }
            }
        }
    }

    private fun subscribeLiveData() {
        MapConfigRepository.getMapConfigureLiveData().observe(this) { configure ->
            googleMap?.mapType = configure.mapType
            binding.clCompass.visibility = if (configure.showCompass) View.VISIBLE else View.GONE
        }
        // distinctUntilChanged skips repeated equal states. SingleAction jumps the camera
        // instantly and shows a toast, ClickMock and MoveStep animate to the new point, EndAction
        // only keeps the toggle selected, and NoneAction clears it.
        FakeGpsManager.mockState.distinctUntilChanged().observe(this) { state ->
            when (state) {
                is MockAction.SingleAction -> {
                    binding.toggleMock.isSelected = true
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLng(state.latLng))
                    ToastUtils.showShort(R.string.mock_started)
                }
                is MockAction.ClickMock -> {
                    binding.toggleMock.isSelected = true
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(state.latLng))
                }
                is MockAction.MoveAction.MoveStep -> {
                    binding.toggleMock.isSelected = true
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(state.latLng))
                }
                is MockAction.MoveAction.EndAction -> {
                    binding.toggleMock.isSelected = true
                }
                is MockAction.NoneAction -> {
                    Log.d(TAG, "当前可进行单点模拟")
                    binding.toggleMock.isSelected = false
                }
                else -> {}
            }
        }
        // The fetched value itself is ignored; each emission re-reads
        // SettingsStore.isSurveyEnabled to show or hide the survey icon.
        FirebaseRepository.fetchResult.observe(this) {
            binding.ivSurvey.visibility = if (SettingsStore.isSurveyEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * The top-level function of the same name is imported under the alias saveSingleMockRecord, so
     * this private wrapper does not call itself; the save runs on IO and the Job is returned
     * unused.
     */
    private fun addSingleMockRecord(latLng: LatLng): Job {
        return lifecycleScope.launch(Dispatchers.IO) {
            saveSingleMockRecord(latLng)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because the user may change developer settings in the system
        // screen and come back.
        binding.toggleMock.visibility = if (PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) { View.VISIBLE } else { View.GONE }
        // The ad tag shows only for non-VIP users in the ads build.
        binding.ivAdTag.visibility = if (!UserRepository.isVip() && AppConstants.isAdsVersion()) { View.VISIBLE } else { View.GONE }
    }

    /**
     * Each failed precondition opens its fix and returns, so a mock never starts until GPS,
     * developer mode and the mock-location setting are all in place.
     */
    internal fun toggleMock() {
        Firebase.analytics.logEvent("Click_play", null)
        if (!PermissionHelper.isGpsEnabled(requireContext())) {
            PermissionHelper.openLocationSettings(requireContext())
            return
        }
        if (!PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) {
            PermissionHelper.openDeviceInfoSettings(requireContext())
            ToastUtils.showShort(R.string.need_enable_development_mode)
            return
        }
        if (!PermissionHelper.isMockLocationAllowed(requireContext())) {
            val dialog = ConfigurePhoneDialog()
            dialog.showDialog(childFragmentManager)
            return
        }

        // Any active mode, single point, direction clicking or joystick, is stopped by this toggle
        // rather than replaced.
        if (FakeGpsManager.isSingleMocking() || FakeGpsManager.isDirectionClicking()  //模拟过程中
            || FakeGpsManager.isJoyStickActive()) {
            FakeGpsManager.stopMock()   //停止模拟
            ToastUtils.showShort(R.string.mock_stopped)
            return
        }

        // Runs in lifecycleScope, so the unlock decision is dropped if the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            when (val type: UnlockState = UnlockManager.getUnlockType()) {
                UnlockState.AlreadyVip -> {
                    startMockPlayback() // 会员：直接播放
                }
                UnlockState.UnlockByFreeTrial -> {
                    // Playback starts first and the free count is consumed afterwards.
                    startMockPlayback()
                    UnlockManager.consumeFreeCount()
                }
                UnlockState.UnlockByWatchAd -> {
                    // 复用广告解锁权益
                    startMockPlayback()
                    UnlockManager.consumeLocalRewardAdCount()
                }
                is UnlockState.NeedAdUnlock -> {
                    // The dialog's callback records the ad unlock; playback starts on the next tap
                    // (UnlockByWatchAd). This branch does not consume any count itself.
                    AdUnlockDialog(remainTimes = type.remainTimes, onAdFinish = AdUnlockDialogCallback(this@LocationFragment))
                        .showDialog(childFragmentManager)
                }
                is UnlockState.UnlimitedAdUnlock -> {
                    // Playback starts only when the ad succeeds; a failed ad does nothing, and no
                    // count is consumed in this branch.
                    RewardAdManager.showExistingOrLoadAd(
                        activity = requireActivity(),
                        onSuccess = { startMockPlayback() },
                        onFailed = {}
                    )
                }
                UnlockState.FirstUnlockOfToday -> {
                    PayActivity.launch(requireContext(), PayScene.HomeStart, true)
                }
                UnlockState.NeedVipUnlock -> {
                    PayActivity.launch(requireContext(), PayScene.HomeStart,)
                }
                else -> {}
            }
        }
    }

    /**
     * Mocks at currentLatLng, the camera center, saves a history record on IO in parallel, and
     * logs success to both trackers.
     */
    internal fun startMockPlayback() {
        FakeGpsManager.startMock(MapEvent.Single(currentLatLng))
        addSingleMockRecord(currentLatLng)
        EventTracker.sendEvent("play_success")
        Firebase.analytics.logEvent("play_success", bundleOf("scene" to "from_homestart"))
    }
}
