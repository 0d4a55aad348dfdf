/*
 * Lets the user build a multi-point route on a Google Map and start or stop a simulated movement
 * along it. Points arrive from long presses on the map, from a search screen and from an edited
 * profile. They are kept in the points and markers lists and drawn as one polyline. The bottom
 * panel's loop mode, loop count and interval are packed with the points into a TeleportProfile by
 * buildProfile and unpacked by applyProfile. The map is only set up after location permission is
 * granted. While a teleport runs, mock-state updates from FakeGpsManager redraw the route and
 * follow the current point.
 */
package com.galnovo.anytospoofer.ui.teleport

import android.Manifest
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.adapter.SearchResult
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.databinding.FragmentTeleportBinding
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.SearchUnlock
import com.galnovo.anytospoofer.manager.SearchUnlockManager
import com.galnovo.anytospoofer.repository.FirebaseRepository
import com.galnovo.anytospoofer.repository.MapConfigRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.map.SearchDetailActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.ui.single.LocationFragment
import com.galnovo.anytospoofer.util.MapUtils
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.ktx.awaitMap
import com.gyf.immersionbar.ImmersionBar
import app.event.MapEvent
import app.event.MockAction
import app.event.TeleportProfile
import app.ext.setSingleClickListener
import android.annotation.SuppressLint
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

class TeleportFragment : BaseFragment<FragmentTeleportBinding>() {
    /**
     * Guards setUpGoogleMap so that later permission grants, such as those from the my-location
     * button, do not create a second Places client or more map listeners.
     */
    private var mapInitialized = false

    internal var googleMap: GoogleMap? = null
    internal var placesClient: PlacesClient? = null

    private var mapFragment: SupportMapFragment? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Created lazily by the first drawRoute call that finds a map. It stays null while googleMap
     * is null, so a later call tries again.
     */
    private var routePolyline: Polyline? = null
    /**
     * Parallel to points: the marker at index i is labelled i + 1. A marker is only added when the
     * map exists.
     */
    private var markers = ArrayList<Marker>()
    private val points = ArrayList<LatLng>()

    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onSearchResult(it)
        }

    private var profileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onProfileResult(it)
        }

    companion object {
        fun createInstance() = TeleportFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The search screen returns a SearchResult. The waypoint is added at whatever LatLng
     * moveCameraToPlace yields, and nothing is added if it yields null.
     */
    private fun onSearchResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val searchResult: SearchResult =
                result.data?.getParcelableExtra("searchResult") ?: return
            lifecycleScope.launch(Dispatchers.Main) {
                val latLng = moveCameraToPlace(this@TeleportFragment, searchResult) ?: return@launch
                addWaypoint(latLng)
            }
        }
    }

    private fun onProfileResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val profile =
                result.data?.getParcelableExtra<TeleportProfile>("profile") ?: return
            applyProfile(profile)
        }
    }

    /**
     * The map is set up only when every requested permission is granted. launchWhenStarted defers
     * setup and the callback until the fragment is at least STARTED. setUpGoogleMap returns before
     * the map is ready, so the callback may run while googleMap is still null.
     */
    private fun checkPermissionAndPrepareMap(onGrandCallback: () -> Unit = {}) {
        XXPermissions.with(this)
            .permission(
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            .request(OnPermissionCallback { _, all ->
                if (all) {
                    lifecycleScope.launchWhenStarted {
                        setUpGoogleMap()
                        onGrandCallback()
                    }
                }
            })
    }

    private fun setUpBottomView() {
        // 设置循环模式
        val loopMode = listOf(
            getString(R.string.label_one_way),
            getString(R.string.label_round_trip)
        )
        binding.spLoopMode.setItems(loopMode)
        // 设置循环次数
        val loopCount = mutableListOf<String>().apply {
            // Builds the entries "1" to "100", then puts the infinity label in front, so a
            // selected index equals its loop count and index 0 means unlimited. For example, index
            // 3 shows "3" and buildProfile stores 3.
            for (i in 1..100) {
                add(i.toString())
            }
            add(0, getString(R.string.label_infinity))
        }
        binding.spLoopTimes.setItems(loopCount)
        // 设置时间单位
        val timeUnit = listOf(
            getString(R.string.label_second),
            getString(R.string.label_minute),
            getString(R.string.label_hour)
        )
        binding.spTimeUnit.setItems(timeUnit)

        binding.tvBack.setOnClickListener {
            removeLastWaypoint()
        }

        binding.clMove.setSingleClickListener {
            Firebase.analytics.logEvent("click_move", null)
            // Checks run in this order and each failing check stops the click: at least two
            // points, a positive whole-number interval, GPS enabled, developer options enabled,
            // and mock location allowed. The first three failures only show a toast or open
            // settings; the last opens ConfigurePhoneDialog.
            if (points.size < 2) { // 少于2个点无法移动
                ToastUtils.showLong(R.string.tips_least_2_locations)
                return@setSingleClickListener
            }

            // 判断时间间隔是否合法
            val timeInterval = binding.etTimeInterval.text.toString().trim().toLongOrNull()
            if (timeInterval == null || timeInterval <= 0) {
                ToastUtils.showShort(R.string.tips_error_time_interval)
                return@setSingleClickListener
            }

            // 判断GPS是否打开
            if (!PermissionHelper.isGpsEnabled(requireContext())) {
                // 引导至GPS设置页面
                PermissionHelper.openLocationSettings(requireContext())
                return@setSingleClickListener
            }

            // 判断是否开启开发者选项
            if (!PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) {
                PermissionHelper.openDeviceInfoSettings(requireContext()) // 引导至开发者选项
                ToastUtils.showShort(R.string.tips_open_development_settings)
                return@setSingleClickListener
            }

            // 判断是否允许模拟位置
            if (!PermissionHelper.isMockLocationAllowed(requireContext())) {
                val configPhoneDialog = ConfigurePhoneDialog()
                configPhoneDialog.showDialog(childFragmentManager)
                return@setSingleClickListener
            }

            // The profile is built before the coroutine starts, so it holds the points and panel
            // values as they were at the moment of the click.
            val teleportProfile = buildProfile()
            lifecycleScope.launch {
                startMockTeleport(teleportProfile)
            }
        }

        binding.ivStop.setSingleClickListener(onSingleClick = StopMockClick)
    }

    private fun setUpEvents() {
        binding.clSearch.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Search", null)
            val isDevelopment =
                PermissionHelper.isDevelopmentSettingsEnabled(requireContext())
            val isMockAllowed =
                PermissionHelper.isMockLocationAllowed(requireContext())
            // Without developer options and mock location both enabled, the click does nothing and
            // shows no message.
            if (isDevelopment && isMockAllowed) {
                when (SearchUnlockManager.checkUnlock()) {
                    SearchUnlock.NEED_OPEN_VIP ->
                        PayActivity.launch(requireContext(), PayScene.FromSearch)
                    SearchUnlock.UNLOCK_BY_FREE_TRIAL -> {
                        searchLauncher.launch(
                            Intent(
                                requireContext(),
                                SearchDetailActivity::class.java
                            )
                        )
                        // The free trial is consumed right after the search screen is launched,
                        // not when a result comes back, so backing out of the search still uses it
                        // up.
                        SearchUnlockManager.consumeFreeTrial()
                    }
                    SearchUnlock.ALREADY_VIP, SearchUnlock.NO_LIMIT_VERSION -> {
                        searchLauncher.launch(
                            Intent(
                                requireContext(),
                                SearchDetailActivity::class.java
                            )
                        )
                    }
                }
            }
        }

        binding.ivVip.setSingleClickListener {
            PayActivity.launch(requireContext(), PayScene.FromTeleportGetPro)
        }

        binding.clCompass.setSingleClickListener {
            googleMap ?: return@setSingleClickListener
            val position = googleMap?.cameraPosition ?: return@setSingleClickListener
            val target = position.target ?: return@setSingleClickListener
            // Resets only the bearing to north and keeps the target, zoom and tilt, so the view
            // rotates in place.
            val newPosition = CameraPosition.Builder()
                .target(LatLng(target.latitude, target.longitude))
                .zoom(googleMap!!.cameraPosition.zoom)
                .bearing(0f)
                .tilt(googleMap!!.cameraPosition.tilt)
                .build()
            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition))
        }

        binding.ivSurvey.setOnClickListener {
            onSurveyClicked()
        }

        binding.ivEdit.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Multiple_locations", null)
            val intent = TeleportProfileActivity.createIntent(requireContext(), buildProfile())
            profileLauncher.launch(intent)
        }

        binding.ivMyLocation.setSingleClickListener {
            if (!PermissionHelper.isGpsEnabled(requireContext())) {
                PermissionHelper.openLocationSettings(requireContext())
            } else {
                // checkPermissionAndPrepareMap runs setUpGoogleMap before the callback, which
                // initializes fusedLocationProviderClient before moveToLastLocation reads it.
                checkPermissionAndPrepareMap {
                    moveToLastLocation()
                }
            }
        }

        binding.ivZoomIn.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }

        binding.ivZoomOut.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }
    }

    private fun onSurveyClicked() {
        val uri = Uri.parse(SettingsStore.surveyUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    @SuppressLint("MissingPermission")
    private fun setUpGoogleMap() {
        if (mapInitialized) return
        mapInitialized = true
        // This is the only place fusedLocationProviderClient is assigned, so moveToLastLocation
        // needs this method to have run first.
        placesClient = Places.createClient(requireContext())
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // 地图对象与缩放
        lifecycle.coroutineScope.launchWhenCreated {
            // awaitMap suspends until the map fragment delivers its map. Until then googleMap is
            // null and every googleMap?. call elsewhere is skipped.
            googleMap = mapFragment?.awaitMap()
            googleMap?.isMyLocationEnabled = true
            // 禁用google的指南针
            googleMap?.uiSettings?.isCompassEnabled = false
            // 禁用google的地图工具栏
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            // 禁用google的定位按钮
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            // The map config observer in subscribeLiveData may fire before the map exists, so the
            // stored map type is applied again here.
            googleMap?.mapType = SettingsStore.mapConfigure.mapType
            googleMap?.setOnMapLongClickListener {
                onMapLongClick(it)
            }
            moveToLastLocation(LocationFragment.DEFAULT_ZOOM)
        }

        // Polls the camera bearing every 100 ms. distinctUntilChanged drops repeated values, and
        // flowWithLifecycle collects only while the fragment is at least STARTED. The icon is
        // turned by the negated bearing: a bearing of 90 rotates it by -90 so that it keeps
        // pointing to map north.
        flow {
            while (currentCoroutineContext().isActive) {
                googleMap?.cameraPosition?.let {
                    emit(it.bearing)
                }
                delay(100)
            }
        }.distinctUntilChanged()
            .flowWithLifecycle(lifecycle)
            .onEach {
                // 旋转指南针
                binding.ivCompass.rotation = -it
            }.launchIn(lifecycleScope)
    }

    private fun onMapLongClick(latLng: LatLng) {
        // Adding points is refused while a teleport simulation runs, because the running route is
        // redrawn from mock-state updates and a new point would not belong to it.
        if (FakeGpsManager.isTeleportMocking()) {
            Log.d(simpleName, "当前正在进行Teleport模拟，禁止新增地点")
            return
        }

        addWaypoint(latLng)
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this)
            .titleBar(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    /**
     * Returns the launched Job. The Move click ignores it and nothing here cancels it.
     */
    private fun startMockTeleport(profile: TeleportProfile): Job {
        return lifecycleScope.launch {
            handleUnlockState(profile)
        }
    }

    private fun subscribeLiveData() {
        MapConfigRepository.getMapConfigureLiveData().observe(this) {
            googleMap?.mapType = it.mapType
            binding.clCompass.visibility =
                if (it.showCompass) View.VISIBLE else View.GONE
        }

        // distinctUntilChanged stops an unchanged state from redrawing all markers again. During a
        // teleport, each new action rebuilds the route from its own point list, highlights its
        // current position and moves the camera there without animation.
        FakeGpsManager.mockState.distinctUntilChanged()
            .observe(this) {
                when (it) {
                    is MockAction.TeleportAction -> {
                        binding.ivStop.visibility = View.VISIBLE
                        binding.clMode.visibility = View.GONE
                        redrawWaypoints(it.points, it.latLng)
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it.latLng))
                    }

                    else -> {
                        binding.clMode.visibility = View.VISIBLE
                        binding.ivStop.visibility = View.GONE
                    }
                }
            }

        FirebaseRepository.fetchResult.observe(this) {
            binding.ivSurvey.visibility =
                if (SettingsStore.isSurveyEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * The marker label is the new point count, so the third point added shows "3". The whole
     * polyline is then reset to the full point list.
     */
    private fun addWaypoint(latLng: LatLng) {
        points.add(latLng)

        val bitmap =
            MapUtils.createLabeledMarker(requireContext(), points.size.toString())
        val options = MarkerOptions()
            .position(latLng)
            .icon(bitmap)
            .anchor(0.5f, 0.5f)
        googleMap?.addMarker(options)?.let {
            markers.add(it)
        }

        drawRoute(points)
    }

    /**
     * Removes the newest point and marker together, and does nothing on an empty list. The
     * polyline keeps its width and colour and only gets the shorter point list.
     */
    private fun removeLastWaypoint() {
        points.removeLastOrNull()
        markers.lastOrNull()?.remove()
        markers.removeLastOrNull()
        routePolyline?.points = points
    }

    override fun createBinding() = FragmentTeleportBinding.inflate(layoutInflater)

    @SuppressLint("MissingPermission")
    internal fun moveToLastLocation(zoomLevel: Float? = null) {
        // A null last location, for example when the device has no fix yet, skips both the
        // FakeGpsManager update and the camera move. A non-null zoomLevel also changes the zoom,
        // as during the first map setup; without it only the centre moves.
        fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val location = task.result
                if (location != null) {
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    FakeGpsManager.updateCurrentLatLng(currentLatLng)
                    if (zoomLevel == null) {
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng))
                    } else {
                        googleMap?.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                currentLatLng,
                                zoomLevel
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the first successful call sets width, caps, joint and colour. Later calls only replace
     * the vertices, so a style change here does not reach an existing polyline.
     */
    fun drawRoute(points: List<LatLng>) {
        if (routePolyline == null) {
            val options = PolylineOptions()
                .width(7f).startCap(RoundCap()).jointType(JointType.ROUND)
                .color(ContextCompat.getColor(requireContext(), R.color.color_teleport))
                .addAll(points)
            routePolyline = googleMap?.addPolyline(options)
        } else {
            routePolyline?.points = points
        }
    }

    /**
     * Rebuilds every marker from scratch so that the numbering follows the new list order. A point
     * equal to curLatLng gets the cyan background; when curLatLng is null, as from applyProfile,
     * no point is highlighted.
     */
    fun redrawWaypoints(latLngList: List<LatLng>, curLatLng: LatLng? = null) {
        points.clear()
        points.addAll(latLngList)
        markers.forEach {
            it.remove()
        }
        markers.clear()
        points.forEachIndexed { index, latLng ->
            val number = index + 1
            val iconBgResId =
                if (latLng == curLatLng) R.drawable.ic_bg_cyan_mark else R.drawable.color_bg
            val bitmap = MapUtils.createLabeledMarker(
                requireContext(),
                number.toString(),
                iconBgResId
            )
            val options = MarkerOptions().position(latLng).icon(bitmap).anchor(0.5f, 0.5f)
            val marker = googleMap?.addMarker(options)
            marker?.let {
                markers.add(marker)
            }
        }
        drawRoute(points)
    }

    fun buildProfile(): TeleportProfile {
        val profile = TeleportProfile()
        // Copied so that later waypoint edits in this fragment do not change the list held by the
        // profile.
        profile.latLngList = ArrayList(points)
        // 循环模式列表索引0-单程，1-往返
        when (binding.spLoopMode.selectedIndex) {
            // Any other index leaves the loop mode that TeleportProfile() starts with.
            0 -> profile.loopMode = RouteLoopMode.ONE_WAY_MODE
            1 -> profile.loopMode = RouteLoopMode.ROUND_TRIP_MODE
        }
        // 循环次数列表索引0-无穷，其他N，对应n次循环
        // 无穷对应-1
        profile.loopTimes =
            if (binding.spLoopTimes.selectedIndex == 0) {
                -1
            } else {
                // The spinner index is the loop count itself, because the infinity entry sits at
                // index 0 in front of "1".
                binding.spLoopTimes.selectedIndex
            }
        // 时间间隔
        profile.timeInterval = binding.etTimeInterval.text.toString().trim().toLongOrNull() ?: 5
        // 时间单位列表索引0-秒，1-分钟，2-小时
        when (binding.spTimeUnit.selectedIndex) {
            // Any other index keeps the time unit that TeleportProfile() starts with.
            0 -> profile.timeUnit = TimeUnit.SECONDS
            1 -> profile.timeUnit = TimeUnit.MINUTES
            2 -> profile.timeUnit = TimeUnit.HOURS
        }
        return profile
    }

    /**
     * Reverses buildProfile: -1 returns to the infinity entry at index 0, and any time unit other
     * than seconds, minutes or hours is shown as seconds. Its waypoints replace the current ones
     * and are renumbered from 1.
     */
    fun applyProfile(profile: TeleportProfile) {
        binding.spLoopMode.selectedIndex = when (profile.loopMode) {
            RouteLoopMode.ONE_WAY_MODE -> 0
            RouteLoopMode.ROUND_TRIP_MODE -> 1
        }
        binding.spLoopTimes.selectedIndex = if (profile.loopTimes == -1) 0 else profile.loopTimes
        binding.etTimeInterval.setText(profile.timeInterval.toString())
        binding.spTimeUnit.selectedIndex = when (profile.timeUnit) {
            TimeUnit.SECONDS -> 0
            TimeUnit.MINUTES -> 1
            TimeUnit.HOURS -> 2
            else -> 0
        }
        redrawWaypoints(profile.latLngList)
    }

    /**
     * Observers are registered before the permission request so that config and mock-state updates
     * are received even if permission is denied. Their map calls are skipped until googleMap
     * exists.
     */
    override fun initView() {
        setUpStatusBar()
        setUpBottomView()
        setUpEvents()
        subscribeLiveData()
        checkPermissionAndPrepareMap()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so it picks up a VIP purchase made on PayActivity after
        // returning to this fragment.
        binding.ivAdTag.visibility =
            if (!UserRepository.isVip() && AppConstants.isAdsVersion()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
