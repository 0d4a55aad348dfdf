/*
 * Lets the user pick a coordinate by panning a Google Map: the camera center is the chosen point,
 * and it is returned to the caller as the "latLng" extra. The map and location clients are built
 * only after location permission is granted. After that, camera-move events keep currentLatLng and
 * the two coordinate labels matched to the map center. The search, favorite, copy and submit
 * actions all read currentLatLng, so they use the last camera target, or (0,0) before the map has
 * moved. A polling flow keeps the compass icon in step with the map, and a live-data observer does
 * the same for the map type.
 */
package com.galnovo.anytospoofer.ui.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.adapter.SearchResult
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.ActivityMapPositionBinding
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.SearchUnlock
import com.galnovo.anytospoofer.manager.SearchUnlockManager
import com.galnovo.anytospoofer.repository.MapConfigRepository
import com.galnovo.anytospoofer.ui.favorite.AddFavoriteActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.ClipboardHelper
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.maps.android.ktx.awaitMap
import com.gyf.immersionbar.ImmersionBar
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 自定义地图选择
 * 默认显示当前手机的位置
 */
class MapSelectActivity : BaseActivity<ActivityMapPositionBinding>() {

    companion object {
        /**
         * Used only for the first camera move once the map is ready; later moves from the
         * my-location button keep the current zoom.
         */
        const val DEFAULT_ZOOM = 15f
    }

    /**
     * Guards setUpGoogleMap so that repeated permission grants, one per tap of the my-location
     * button, do not rebuild the clients, listeners and compass polling.
     */
    private var mapSetUp = false
    /**
     * Stays null until awaitMap completes, and also if the map fragment is missing; every use goes
     * through ?., so taps before then do nothing.
     */
    internal var googleMap: GoogleMap? = null
    internal var placesClient: PlacesClient? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Assigned only in setUpGoogleMap; moveCameraToMyLocation is reached only through that setup
     * path, after the assignment.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Changed only by the camera-move listener, so submitting before the map has moved returns
     * (0.0, 0.0).
     */
    private var currentLatLng: LatLng = LatLng(0.0, 0.0)
    /**
     * Shared by the coordinate labels and the copy action, so copied text matches what is shown.
     */
    private val latLngDf:DecimalFormat by lazy {
        LatLngDecimalFormatFactory()
    }
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts.
     */
    private val searchLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val data = it.data ?: return@registerForActivityResult
                // A missing intent or a missing "searchResult" parcelable is ignored silently, and
                // the camera stays where it is.
                val searchResult = data.getParcelableExtra<SearchResult>("searchResult") ?: return@registerForActivityResult
                lifecycleScope.launch(Dispatchers.Main) {
                    fetchPlaceAndMove(searchResult)
                }
            }
            // A cancel is only logged; any other result code matches neither branch and is
            // ignored.
            Activity.RESULT_CANCELED -> {
                // The user canceled the operation.
                Log.i(simpleName, "User canceled autocomplete")
            }
        }
    }

    /**
     * Click handlers and the config observer are attached before the permission prompt; both
     * tolerate a null googleMap until setup finishes.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setUpStatusBar()
        setUpEvents()
        subscribeMapConfig()
        checkPermissionAndPrepareMap()
    }

    override fun createBinding(): ActivityMapPositionBinding =
        ActivityMapPositionBinding.inflate(layoutInflater)

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener {
            finish()
        }
        // Search opens only when developer settings are on and mock location is allowed; otherwise
        // the tap just logs the analytics event.
        binding.clSearch.setSingleClickListener {
            Firebase.analytics.logEvent("Click_Search", null)
            val developmentEnabled = PermissionHelper.isDevelopmentSettingsEnabled(this@MapSelectActivity)
            val mockLocationAllowed = PermissionHelper.isMockLocationAllowed(this@MapSelectActivity)
            if (developmentEnabled && mockLocationAllowed) {
                when (SearchUnlockManager.checkUnlock()) {
                    SearchUnlock.ALREADY_VIP -> {
                        searchLaunch.launch(Intent(this@MapSelectActivity, SearchDetailActivity::class.java))
                    }
                    SearchUnlock.NO_LIMIT_VERSION -> {
                        searchLaunch.launch(Intent(this@MapSelectActivity, SearchDetailActivity::class.java))
                    }
                    SearchUnlock.UNLOCK_BY_FREE_TRIAL -> {
                        searchLaunch.launch(Intent(this@MapSelectActivity, SearchDetailActivity::class.java))
                        // The free trial is consumed right after launching search, whatever result
                        // the search screen later returns.
                        SearchUnlockManager.consumeFreeTrial()
                    }
                    SearchUnlock.NEED_OPEN_VIP -> {
                        // Sends the user to the pay screen instead of search; any other unlock
                        // state does nothing.
                        PayActivity.launch(this@MapSelectActivity, PayScene.FromSearch)
                    }
                    else -> {}
                }
            }
        }
        binding.ivFavorite.setSingleClickListener {
            AddFavoriteActivity.start(this@MapSelectActivity, currentLatLng)
        }
        // Copies "latitude,longitude" with the same formatter as the labels; it uses a plain click
        // listener, so repeated taps are not debounced.
        binding.ivCopy.setOnClickListener {
            val text = latLngDf.format(currentLatLng.latitude) + "," + latLngDf.format(currentLatLng.longitude)
            ClipboardHelper.copyToClipboard(this, text)
        }
        // Resets only the bearing to 0 so the map turns north-up, and keeps the same target, zoom
        // and tilt.
        binding.clCompass.setSingleClickListener {
            googleMap?.cameraPosition?.target?.let {
                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(it.latitude, it.longitude))
                    .zoom(googleMap!!.cameraPosition.zoom)
                    .bearing(0f)
                    .tilt(googleMap!!.cameraPosition.tilt)
                    .build()
                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
        binding.ivMyLocation.setSingleClickListener {
            // With GPS off this only opens location settings and does not move the camera;
            // otherwise it re-runs the permission flow and then recenters at the current zoom.
            if (!PermissionHelper.isGpsEnabled(this@MapSelectActivity)) {
                PermissionHelper.openLocationSettings(this@MapSelectActivity)
            } else {
                checkPermissionAndPrepareMap {
                    moveCameraToMyLocation()
                }
            }
        }
        // Each tap animates one zoom step in; zoom-out below mirrors it.
        binding.ivZoomIn.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }
        binding.ivZoomOut.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }
        // Returns the current map center with RESULT_OK under the "latLng" key.
        binding.tvSubmit.setSingleClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("latLng", currentLatLng)
            })
            finish()
        }
    }

    /**
     * 检测权限，并给出确保动作
     */
    fun checkPermissionAndPrepareMap(
        onGrandCallback: () -> Unit = {}
    ) {
        // Asks for both fine and coarse location; only when both are granted is the map set up and
        // the callback run, so a partial grant or a denial leaves the map unset.
        XXPermissions.with(this)
            .permission(
                listOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            .request(OnPermissionCallback { _, allGranted ->
                if (allGranted) {
                    // Waits until the lifecycle is at least CREATED; the callback runs after setup
                    // has started, not after the map is ready.
                    lifecycleScope.launchWhenCreated {
                        if (!mapSetUp) {
                            setUpGoogleMap()
                        }
                        onGrandCallback()
                    }
                }
            })
    }

    /**
     * 构建google地图
     */
    @SuppressLint("MissingPermission")
    private fun setUpGoogleMap() {
        // Set before any suspension, so a second grant arriving while the map loads cannot start a
        // second setup.
        mapSetUp = true
        placesClient = Places.createClient(this)
        // The nullable cast means a missing fragment leaves mapFragment null, and googleMap then
        // stays null.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        lifecycle.coroutineScope.launchWhenCreated {
            // Suspends until the map is ready. The built-in compass, toolbar and my-location
            // button are turned off, and the screen's own clCompass and ivMyLocation controls take
            // these roles.
            googleMap = mapFragment?.awaitMap()
            googleMap?.uiSettings?.isCompassEnabled = false
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            // The initial map type comes from SettingsStore; later changes arrive through
            // subscribeMapConfig.
            googleMap?.mapType = SettingsStore.mapConfigure.mapType
            googleMap?.setOnCameraMoveListener {
                googleMap?.cameraPosition?.target?.let {
                    currentLatLng = it
                    binding.tvLatitude.text = latLngDf.format(it.latitude)
                    binding.tvLongitude.text = latLngDf.format(it.longitude)
                }
            }
            // 第二个监听会替换第一个
            googleMap?.setOnCameraMoveListener {
                googleMap?.cameraPosition?.target?.let {
                    currentLatLng = it
                    binding.tvLatitude.text = latLngDf.format(currentLatLng.latitude)
                    binding.tvLongitude.text = latLngDf.format(currentLatLng.longitude)
                }
            }
            // First centering on the device's last known location, at DEFAULT_ZOOM.
            moveCameraToMyLocation(DEFAULT_ZOOM)
        }
        // 每100毫秒读取一次地图方位角，同步指南针旋转
        flow {
            // Emits only once googleMap exists; distinctUntilChanged drops repeated bearings, and
            // flowWithLifecycle stops the polling while the activity is below STARTED and restarts
            // it on return.
            while (currentCoroutineContext().isActive) {
                googleMap?.cameraPosition?.let {
                    emit(it.bearing)
                }
                delay(100)
            }
        }
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Negated so the icon counter-rotates: a map bearing of 90 (east up) turns the
                // icon by -90, keeping its needle on north.
                binding.ivCompass.rotation = -it
            }.launchIn(lifecycleScope)
    }

    private fun setUpStatusBar() {
        // Binds the status bar to statusView and uses dark status-bar icons.
        ImmersionBar.with(this)
            .statusBarView(
                binding.statusView
            )
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    /**
     * 将地图相机切换到我当前位置
     * @param zoomLevel 等于null默认不是修改放大比例
     */
    @SuppressLint("MissingPermission")
    fun moveCameraToMyLocation(zoomLevel: Float? = null) {
        // The last location can be null when there is no cached fix, and a failed task is ignored;
        // in both cases the camera does not move.
        fusedLocationProviderClient.lastLocation.addOnCompleteListener {
            if (it.isSuccessful) {
                val location = it.result ?: return@addOnCompleteListener
                val latLng = LatLng(location.latitude, location.longitude)
                // The real device position is reported to FakeGpsManager before the camera moves.
                FakeGpsManager.updateCurrentLatLng(latLng)
                // A null zoomLevel pans without changing the zoom; a value pans and zooms in one
                // animation.
                if (zoomLevel == null){
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                }else{
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoomLevel))
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val locationRequest = LocationRequest.Builder(60 * 100)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY).build()
        val locationCallback = object : LocationCallback() {}
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    /**
     * 动态为地图配置信息
     */
    private fun subscribeMapConfig(){
        // Bound to this activity's lifecycle. If a config arrives before the map exists, the
        // map-type change is skipped, but the compass visibility still applies.
        MapConfigRepository.getMapConfigureLiveData().observe(this, Observer {
            googleMap?.mapType = it.mapType
            binding.clCompass.visibility = if (it.showCompass) View.VISIBLE else View.GONE
        })
    }

}
