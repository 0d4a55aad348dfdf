/*
 * Lets the user build a route on a Google map, set loop mode, loop count and speed, and hand the
 * resulting RouteProfile off to start a route mock. While a route mock runs, it redraws the route
 * from sampled FakeGpsManager states. Points come from map long-presses, place search results or
 * an edited profile. latLngList, mMarkers, mPolyline and mPolylineList form one shared map state,
 * and every drawing method removes the old shapes before drawing new ones. The map, Places client
 * and location client exist only after location permission is fully granted and setUpGoogleMap has
 * run, so map calls use safe calls until then.
 */
package com.galnovo.anytospoofer.ui.route

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.adapter.SearchResult
import com.galnovo.anytospoofer.base.BaseFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.databinding.FragmentRouteBinding
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.SearchUnlock
import com.galnovo.anytospoofer.manager.SearchUnlockManager
import com.galnovo.anytospoofer.net.bean.other.MapConfigure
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
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.maps.android.ktx.awaitMap
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.event.MapEvent
import app.event.MockAction
import app.event.RouteProfile
import app.ext.setSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * 路线模拟 Fragment：地图选点、搜地点、编辑路线参数、开始/停止模拟。
 */
@Suppress("DEPRECATION")
class RouteFragment : BaseFragment<FragmentRouteBinding>() {

    /**
     * Stays null until awaitMap resolves inside setUpGoogleMap, so taps or state updates that
     * arrive earlier change lists but draw nothing.
     */
    private var mGoogleMap: GoogleMap? = null
    private var mPlacesClient: PlacesClient? = null
    private var mMapFragment: SupportMapFragment? = null
    /**
     * Assigned only in setUpGoogleMap; locateCurrent reads it, and both of its callers run only
     * after setUpGoogleMap has been called.
     */
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Holds the single line drawn while editing, while mPolylineList holds the per-segment lines
     * drawn during a mock; each redraw removes both kinds.
     */
    private var mPolyline: Polyline? = null
    private val mPolylineList = arrayListOf<Polyline>()
    private val mMarkers = arrayListOf<Marker>()
    /**
     * Route points in tap order; a marker's label is its 1-based position here, and drawMockRoute
     * replaces the contents with the running mock's points.
     */
    private val latLngList = arrayListOf<LatLng>()

    private val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without the extra is dropped silently.
            val searchResult = result.data?.getParcelableExtra<SearchResult>("searchResult")
                ?: return@registerForActivityResult
            // Tasks.await blocks its thread, so the place lookup must run off the main thread.
            lifecycleScope.launch(Dispatchers.Default) {
                // 按地点 ID 查坐标，回到主线程后加点并移动镜头
                val placesClient = mPlacesClient ?: return@launch
                val request = FetchPlaceRequest.newInstance(searchResult.placeId, listOf(Place.Field.LAT_LNG))
                // Any failure, such as a network error or a place with no coordinates, becomes
                // null through runCatching, and no point is added.
                val latLng = runCatching { Tasks.await(placesClient.fetchPlace(request)).place.latLng }
                    .getOrNull() ?: return@launch
                // Markers, lines and the camera must be touched on the main thread.
                withContext(Dispatchers.Main) {
                    addPoint(latLng)
                    mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                }
            }
        }
    }

    private var profileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The edited profile replaces all current settings and points through applyProfile.
            val profile = result.data?.getParcelableExtra<RouteProfile>("profile") ?: return@registerForActivityResult
            applyProfile(profile)
        }
    }

    override fun createBinding(): FragmentRouteBinding = FragmentRouteBinding.inflate(layoutInflater)

    /**
     * Subscriptions and listeners are set before the permission request, so their handlers must
     * cope with a map that does not exist yet.
     */
    override fun initView() {
        initStatusBar()
        setUpBottomView()
        setUpEvents()
        subscribeLiveData()
        checkPermissionAndPrepareMap()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the tag disappears after a purchase without recreating the
        // fragment.
        binding.ivAdTag.visibility =
            if (UserRepository.isVip() || !AppConstants.isAdsVersion()) View.GONE else View.VISIBLE
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).statusBarView(binding.statusView).statusBarDarkFont(true, 0.2f).init()
    }

    private fun subscribeLiveData() {
        MapConfigRepository.getMapConfigureLiveData().observe(this) { config: MapConfigure ->
            mGoogleMap?.mapType = config.mapType
            binding.clCompass.visibility = if (config.showCompass) View.VISIBLE else View.GONE
        }
        // The latest mock state of each 600 ms is shown, which limits redraws to one per 600 ms
        // while states arrive every 200 ms.
        FakeGpsManager.mockState.asFlow().sample(600).flowWithLifecycle(lifecycle).onEach {
            // Any RouteAction means a route is running: the stop button replaces the bottom panel,
            // and any other state restores the panel.
            if (it is MockAction.RouteAction) {
                binding.ivStop.visibility = View.VISIBLE
                binding.clBottom.visibility = View.GONE
                drawMockRoute(it)
            } else {
                binding.clBottom.visibility = View.VISIBLE
                binding.ivStop.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)
        // The fetch result value is ignored; each emission just rereads the survey flag.
        FirebaseRepository.fetchResult.observe(this) { success: Boolean? ->
            binding.ivSurvey.visibility = if (SettingsStore.isSurveyEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun setUpBottomView() {
        val loopModes = listOf(
            getString(R.string.one_way),
            getString(R.string.round_trip)
        )
        // The order matters, because getProfile maps index 0 to one-way and index 1 to round trip.
        binding.spLoopMode.setItems(loopModes)
        val loopTimes = (1..100).map { it.toString() }.toMutableList()
        // Putting "unlimited" at index 0 makes every other index equal its count, for example
        // index 5 shows "5", and getProfile turns index 0 into -1.
        loopTimes.add(0, getString(R.string.unlimited))
        binding.spLoopTimes.setItems(loopTimes)
        binding.sbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.ivOnFoot.isSelected = false
                binding.ivBiCycle.isSelected = false
                binding.ivMotorcycle.isSelected = false
                binding.ivCar.isSelected = false
                // Clearing all four icons first and then using descending thresholds selects at
                // most one, and speeds below 8 km/h select none.
                val speedInKMph = MapUtils.zoomLevelToFloat(progress)
                when {
                    speedInKMph >= 150f -> {
                        binding.ivCar.isSelected = true
                    }
                    speedInKMph >= 70f -> {
                        binding.ivMotorcycle.isSelected = true
                    }
                    speedInKMph >= 25f -> {
                        binding.ivBiCycle.isSelected = true
                    }
                    speedInKMph >= 8f -> {
                        binding.ivOnFoot.isSelected = true
                    }
                }
                // English symbols force a dot as the decimal separator, which the later toFloat
                // parses of tvSpeedKMh depend on; "#.##" keeps at most two decimals, so 36 km/h
                // shows "36km/h" and "10m/s".
                val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                val speedKmh = df.format(speedInKMph)
                val speedMs = df.format(speedInKMph / 3.6f)
                binding.tvSpeedKMh.text = "${speedKmh}km/h"
                binding.tvSpeedMs.text = "${speedMs}m/s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Log.d(simpleName, "进度：${seekBar?.progress ?: "null"}")
                Log.d(simpleName, "进度转速度：${MapUtils.zoomLevelToFloat(seekBar?.progress ?: 0)}")
                Log.d(simpleName, "速度：${binding.tvSpeedKMh.text}")
            }
        })
        // The walking icon is preset before any progress change has run the listener.
        binding.ivOnFoot.isSelected = true
        binding.ivOnFoot.setOnClickListener { onFootClick(it) }
        binding.ivBiCycle.setOnClickListener { onBicycleClick(it) }
        binding.ivMotorcycle.setOnClickListener { onMotorcycleClick(it) }
        binding.ivCar.setOnClickListener { onCarClick(it) }
        binding.tvBack.setOnClickListener { onBackClick(it) }
        binding.clMove.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Route_move", null)
            // Checks run in a fixed order: at least two points, nonzero speed, GPS on, developer
            // options on, mock location allowed. The first failure stops the click.
            if (latLngList.size < 2) {
                ToastUtils.showShort(R.string.route_points_not_enough)
                return@setSingleClickListener
            }
            // Reads the speed back from the label text, so this works only while onProgressChanged
            // writes the "km/h" suffix and a dot decimal.
            val speedIsZero = binding.tvSpeedKMh.text.toString().replace("km/h", "").toFloat() == 0f
            if (speedIsZero) {
                ToastUtils.showShort(R.string.speed_cannot_be_zero)
                return@setSingleClickListener
            }
            if (!PermissionHelper.isGpsEnabled(requireContext())) {
                PermissionHelper.openLocationSettings(requireContext())
                return@setSingleClickListener
            }
            if (!PermissionHelper.isDevelopmentSettingsEnabled(requireContext())) {
                PermissionHelper.openDevelopmentSettings(requireContext())
                ToastUtils.showShort(R.string.open_developer_options)
                return@setSingleClickListener
            }
            if (!PermissionHelper.isMockLocationAllowed(requireContext())) {
                ConfigurePhoneDialog().showDialog(childFragmentManager)
                return@setSingleClickListener
            }
            // The profile is a snapshot taken now, so later UI edits do not alter the route being
            // started.
            val routeProfile = getProfile()
            lifecycleScope.launch {
                startMockRoute(routeProfile)
            }
        }
        binding.ivStop.setSingleClickListener(onSingleClick = stopRouteCallback)
    }

    private fun onFootClick(view: View) {
        // These presets only move the seek bar; onProgressChanged then recomputes the labels and
        // which icon is highlighted.
        binding.sbSpeed.progress = 200
    }

    private fun onBicycleClick(view: View) {
        binding.sbSpeed.progress = 400
    }

    private fun onMotorcycleClick(view: View) {
        binding.sbSpeed.progress = 600
    }

    private fun onCarClick(view: View) {
        binding.sbSpeed.progress = 800
    }

    private fun onBackClick(view: View) {
        removeLastPoint()
    }

    private fun setUpEvents() {
        binding.clSearch.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Search", null)
            val isDevelopmentSettingsOk = PermissionHelper.isDevelopmentSettingsEnabled(requireContext())
            val isMockLocationOk = PermissionHelper.isMockLocationAllowed(requireContext())
            // Search does nothing unless both developer options and mock location are already
            // enabled.
            if (!(isDevelopmentSettingsOk && isMockLocationOk)) {
                return@setSingleClickListener
            }
            when (SearchUnlockManager.checkUnlock()) {
                SearchUnlock.NEED_OPEN_VIP -> {
                    PayActivity.launch(requireContext(), PayScene.FromSearch)
                }
                SearchUnlock.UNLOCK_BY_FREE_TRIAL -> {
                    searchLauncher.launch(Intent(requireContext(), SearchDetailActivity::class.java))
                    // The free trial is consumed as soon as the search screen is launched, whether
                    // or not a place is picked.
                    SearchUnlockManager.consumeFreeTrial()
                }
                SearchUnlock.ALREADY_VIP -> {
                    searchLauncher.launch(Intent(requireContext(), SearchDetailActivity::class.java))
                }
                SearchUnlock.NO_LIMIT_VERSION -> {
                    searchLauncher.launch(Intent(requireContext(), SearchDetailActivity::class.java))
                }
            }
        }
        binding.ivVip.setSingleClickListener { PayActivity.launch(requireContext(), PayScene.FromRouteGePro) }
        binding.clCompass.setSingleClickListener {
            // Resets only the bearing to north, keeping the current target, zoom and tilt.
            if (mGoogleMap == null || mGoogleMap!!.cameraPosition == null) return@setSingleClickListener
            val target = mGoogleMap!!.cameraPosition.target ?: return@setSingleClickListener
            val newCameraPosition = CameraPosition.Builder()
                .target(LatLng(target.latitude, target.longitude))
                .zoom(mGoogleMap!!.cameraPosition.zoom)
                .bearing(0f)
                .tilt(mGoogleMap!!.cameraPosition.tilt)
                .build()
            mGoogleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition))
        }
        binding.ivSurvey.setOnClickListener {
            // runCatching absorbs a failed start, for example when no app can open the survey URL.
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SettingsStore.surveyUrl)))
            }
        }
        binding.ivEdit.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Route_input", null)
            // The current settings and points are sent to the editor, and the result returns
            // through profileLauncher.
            val intent = RouteProfileActivity.newIntent(requireContext(), getProfile())
            profileLauncher.launch(intent)
        }
        binding.ivMyLocation.setSingleClickListener {
            if (!PermissionHelper.isGpsEnabled(requireContext())) {
                PermissionHelper.openLocationSettings(requireContext())
            } else {
                // Goes through the permission path so that the map and location client exist
                // before locating.
                checkPermissionAndPrepareMap { locateCurrent() }
            }
        }
        binding.ivZoomIn.setOnClickListener { zoomIn() }
        binding.ivZoomOut.setOnClickListener { zoomOut() }
    }

    private fun zoomIn() {
        mGoogleMap?.animateCamera(CameraUpdateFactory.zoomIn())
    }

    private fun zoomOut() {
        mGoogleMap?.animateCamera(CameraUpdateFactory.zoomOut())
    }

    @SuppressLint("MissingPermission")
    private fun setUpGoogleMap() {
        // Both initView and the my-location button reach this through
        // checkPermissionAndPrepareMap, so the flag keeps the map, listeners and bearing poller
        // from being set up twice.
        if (mapSetUp) return
        mapSetUp = true
        mPlacesClient = Places.createClient(requireContext())
        mMapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // awaitMap suspends until the map fragment delivers its GoogleMap, so the configuration
        // below runs later than the rest of this method.
        lifecycle.coroutineScope.launchWhenCreated {
            mGoogleMap = mMapFragment?.awaitMap()
            // The my-location layer needs the location permission that
            // checkPermissionAndPrepareMap has already confirmed.
            mGoogleMap?.isMyLocationEnabled = true
            mGoogleMap?.uiSettings?.isCompassEnabled = false
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
            mGoogleMap?.mapType = SettingsStore.mapConfigure.mapType
            // Long-pressing adds a numbered point unless a route mock is running.
            mGoogleMap?.setOnMapLongClickListener { latLng ->
                // 路线模拟进行中不允许再加点
                if (FakeGpsManager.isRouteMocking()) {
                    Log.d(simpleName, "当前正在进行Route模拟，禁止新增地点")
                    return@setOnMapLongClickListener
                }
                addPoint(latLng)
            }
            // On the first load, the camera moves to the last known location at LocationFragment's
            // default zoom.
            locateCurrent(LocationFragment.DEFAULT_ZOOM)
        }
        // 轮询地图朝向，让指南针图标跟着转
        flow {
            // Polls every 100 ms; distinctUntilChanged skips redraws while the bearing is
            // unchanged, and flowWithLifecycle stops polling when the view is not started.
            while (currentCoroutineContext().isActive) {
                mGoogleMap?.cameraPosition?.let { emit(it.bearing) }
                delay(100)
            }
        }.distinctUntilChanged().flowWithLifecycle(lifecycle).onEach {
            // Negated so the icon turns against the map: a bearing of 90 rotates the icon by -90
            // degrees.
            binding.ivCompass.rotation = -it
        }.launchIn(lifecycleScope)
    }

    private fun startMockRoute(profile: RouteProfile): Job {
        // Runs handleRouteUnlock in a new coroutine; the caller already runs inside lifecycleScope
        // and ignores the returned Job.
        return lifecycleScope.launch {
            handleRouteUnlock(profile)
        }
    }

    private fun addPoint(latLng: LatLng) {
        // The point is recorded even when the map is not ready, but a marker is kept only when the
        // map returns one.
        latLngList.add(latLng)
        val markerOptions = MarkerOptions().position(latLng)
            .icon(MapUtils.createLabeledMarker(requireContext(), latLngList.size.toString()))
            .anchor(0.5f, 0.5f)
        val marker = mGoogleMap?.addMarker(markerOptions)
        if (marker != null) {
            mMarkers.add(marker)
        }
        // The whole line is rebuilt from every point instead of being extended, which also clears
        // any segments left over from a mock.
        mPolyline?.remove()
        mPolylineList.forEach { it.remove() }
        val polyOptions: PolylineOptions = PolylineOptions()
            .width(7f)
            .startCap(RoundCap())
            .jointType(JointType.ROUND)
            .color(ContextCompat.getColor(requireContext(), R.color.route_line))
            .addAll(latLngList)
        mPolyline = mGoogleMap?.addPolyline(polyOptions)
    }

    private fun getProfile(): RouteProfile {
        return RouteProfile().apply {
            // A copy, so later edits to latLngList do not change a profile that has already been
            // handed out.
            latLngList = ArrayList(this@RouteFragment.latLngList)
            this.loopMode = when (binding.spLoopMode.selectedIndex) {
                0 -> RouteLoopMode.ONE_WAY_MODE
                1 -> RouteLoopMode.ROUND_TRIP_MODE
                else -> loopMode
            }
            // Index 0 ("unlimited") becomes -1; any other index is the loop count itself.
            loopTimes = if (binding.spLoopTimes.selectedIndex == 0) -1 else binding.spLoopTimes.selectedIndex
            // If the label does not parse, the profile keeps its default speed.
            binding.tvSpeedKMh.text.toString().replace("km/h", "").toFloatOrNull()?.let {
                this.speedInKMph = it
            }
        }
    }

    private fun applyProfile(profile: RouteProfile) {
        binding.spLoopMode.selectedIndex =
            when (profile.loopMode) {
                RouteLoopMode.ONE_WAY_MODE -> 0
                RouteLoopMode.ROUND_TRIP_MODE -> 1
            }
        // This is the inverse of getProfile: -1 selects "unlimited", and any other count selects
        // the same index.
        binding.spLoopTimes.selectedIndex = if (profile.loopTimes == -1) 0 else profile.loopTimes
        val progress = MapUtils.floatToZoomLevel(profile.speedInKMph)
        // Setting progress still triggers onProgressChanged, so the speed labels and vehicle icon
        // follow the profile's speed.
        binding.sbSpeed.setProgress(progress, false)
        // All markers are replaced and renumbered 1-based by position, using the normal
        // background.
        mMarkers.forEach { it.remove() }
        mMarkers.clear()
        latLngList.clear()
        latLngList.addAll(profile.latLngList)
        for ((index, latLng) in latLngList.withIndex()) {
            val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(MapUtils.createLabeledMarker(requireContext(), (index + 1).toString(), R.drawable.bg_marker_normal))
                .anchor(0.5f, 0.5f)
            val marker = mGoogleMap?.addMarker(markerOptions)
            if (marker != null) {
                mMarkers.add(marker)
            }
        }
        mPolyline?.remove()
        mPolylineList.forEach { it.remove() }
        val polyOptions: PolylineOptions = PolylineOptions()
            .width(7f)
            .startCap(RoundCap())
            .jointType(JointType.ROUND)
            .color(ContextCompat.getColor(requireContext(), R.color.route_line))
            .addAll(latLngList)
        mPolyline = mGoogleMap?.addPolyline(polyOptions)
    }

    private fun removeLastPoint() {
        // Safe on an empty route; each removal redraws the line from the points that remain.
        if (latLngList.isNotEmpty()) latLngList.removeAt(latLngList.size - 1)
        mMarkers.lastOrNull()?.remove()
        if (mMarkers.isNotEmpty()) mMarkers.removeAt(mMarkers.size - 1)
        mPolyline?.remove()
        mPolylineList.forEach { it.remove() }
        val polyOptions: PolylineOptions = PolylineOptions()
            .width(7f)
            .startCap(RoundCap())
            .jointType(JointType.ROUND)
            .color(ContextCompat.getColor(requireContext(), R.color.route_line))
            .addAll(latLngList)
        mPolyline = mGoogleMap?.addPolyline(polyOptions)
    }

    private fun drawMockRoute(routeAction: MockAction.RouteAction) {
        // Shows the running mock's points instead of the edited ones, so latLngList now mirrors
        // the route being played.
        val roadPoints = routeAction.points
        latLngList.clear()
        latLngList.addAll(roadPoints)
        mMarkers.forEach { it.remove() }
        mMarkers.clear()
        for ((index, latLng) in latLngList.withIndex()) {
            val title = "${index + 1}"
            // Markers default to "passed". Going forward, indices above lastPointIndex are normal;
            // going backward, indices below it are normal. With 5 points, moving forward and
            // lastPointIndex 2, points 1 to 3 show as passed and 4 to 5 as normal.
            var iconBgResId = R.drawable.bg_marker_passed
            if (routeAction.forward) {
                if (index > routeAction.lastPointIndex) {
                    iconBgResId = R.drawable.bg_marker_normal
                }
            } else {
                if (index < routeAction.lastPointIndex) {
                    iconBgResId = R.drawable.bg_marker_normal
                }
            }
            val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(MapUtils.createLabeledMarker(requireContext(), title, iconBgResId))
                .anchor(0.5f, 0.5f)
            val marker = mGoogleMap?.addMarker(markerOptions)
            if (marker != null) {
                mMarkers.add(marker)
            }
        }
        mPolyline?.remove()
        mPolylineList.forEach { it.remove() }
        // Segments are rebuilt on every state, so the list is emptied after their removal.
        mPolylineList.clear()
        // 把当前位置插进路线，分段着色区分已走和未走
        val roadPointsTemp = arrayListOf<LatLng>()
        roadPointsTemp.addAll(roadPoints)
        // Inserting curPoint splits the route at the current position. Forward with 5 points and
        // lastPointIndex 2, it lands at index 3, and segments 0–1, 1–2 and 2–cur are colored
        // passed. Backward with lastPointIndex 2, it lands at index 2, and segments from index 2
        // onward are passed.
        val index = if (routeAction.forward) {
            routeAction.lastPointIndex + 1
        } else {
            routeAction.lastPointIndex
        }
        // add needs an index no larger than the list size, so lastPointIndex must lie within
        // points, and within points minus one when moving forward.
        roadPointsTemp.add(index, routeAction.curPoint)
        roadPointsTemp.forEachIndexed { i, latLng ->
            if (i == roadPointsTemp.lastIndex) return@forEachIndexed
            var color = R.color.route_line
            if (routeAction.forward) {
                if (i < index) {
                    color = R.color.route_passed
                }
            } else {
                if (i >= index) {
                    color = R.color.route_passed
                }
            }
            val polyOptions: PolylineOptions = PolylineOptions()
                .width(7f)
                .startCap(RoundCap())
                .jointType(JointType.ROUND)
                .addAll(listOf(latLng, roadPointsTemp[i + 1]))
                .color(ContextCompat.getColor(requireContext(), color))
            val polyline = mGoogleMap?.addPolyline(polyOptions)
            if (polyline != null) {
                mPolylineList.add(polyline)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun locateCurrent(zoom: Float? = null) {
        val task = mFusedLocationProviderClient.lastLocation
        task.addOnCompleteListener { locationTask ->
            if (locationTask.isSuccessful && locationTask.result != null) {
                val currentLatLng = LatLng(locationTask.result?.latitude ?: 0.0, locationTask.result?.longitude ?: 0.0)
                // The real position is passed to FakeGpsManager even when the map is not ready yet
                // to move its camera.
                FakeGpsManager.updateCurrentLatLng(currentLatLng)
                // A null zoom keeps the current zoom level; a given zoom is applied along with the
                // move.
                if (zoom == null) {
                    mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng))
                } else {
                    mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom))
                }
            }
        }
    }

    private var mapSetUp = false

    /**
     * The callback runs only when every requested permission is granted, and a denial does
     * nothing.
     */
    private fun checkPermissionAndPrepareMap(onGrandCallback: () -> Unit = { }) {
        XXPermissions.with(this)
            .permission(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            .request(OnPermissionCallback { _, all ->
                if (all) {
                    // 定位权限全部授予后再准备地图
                    lifecycleScope.launchWhenResumed {
                        if (!mapSetUp) {
                            setUpGoogleMap()
                        }
                        onGrandCallback()
                    }
                }
            })
    }

    companion object {
        /**
         * Sets an empty arguments Bundle; the fragment reads no arguments itself.
         */
        fun newInstance() = RouteFragment().apply { arguments = Bundle() }
    }
}
