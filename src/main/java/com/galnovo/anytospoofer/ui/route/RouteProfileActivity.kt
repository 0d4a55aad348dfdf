/*
 * Edits a route for a mock-location run, made of map points, a loop mode, a loop count and a
 * speed, and hands the result back to the caller as a RouteProfile under the "profile" extra
 * before closing behind the interstitial ad flow. The starting profile comes from newIntent's
 * extra, bindProfile pushes it into the adapter, spinners and seek bar, and the confirm click
 * reads those widgets back into a new profile. Tapping a row opens MapSelectActivity, and the
 * chosen LatLng is written into the row recorded in selectedPointIndex. Rows can also be dragged
 * to reorder or deleted. A profile picked from the history screen is returned unchanged, and the
 * point list and pending row survive re-creation through the saved instance state.
 */
package com.galnovo.anytospoofer.ui.route

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.adapter.RoutePointAdapter
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.databinding.ActivityRouteProfileBinding
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.map.MapSelectActivity
import com.galnovo.anytospoofer.util.MapUtils
import com.galnovo.anytospoofer.util.PermissionHelper
import com.google.android.gms.maps.model.LatLng
import com.gyf.immersionbar.ImmersionBar
import app.location.entity.RouteProfileEntity
import app.event.RouteProfile
import app.event.toRouteProfile
import app.ext.setSingleClickListener
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RouteProfileActivity : BaseActivity<ActivityRouteProfileBinding>() {
    override fun createBinding(): ActivityRouteProfileBinding = ActivityRouteProfileBinding.inflate(layoutInflater)

    companion object {
        // Key under which newIntent stores the profile and loadProfileFromIntent reads it back.
        const val ROUTE_PROFILE_EXTRA = "route_profile"

        fun newIntent(
            context: Context,
            routeProfile: RouteProfile,
        ): Intent {
            val intent = Intent(context, RouteProfileActivity::class.java)
            intent.putExtra(ROUTE_PROFILE_EXTRA, routeProfile)
            return intent
        }
    }

    // Launcher for the MapSelectActivity. Stores the point into the adapter once selected
    private val mapSelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Relies on selectedPointIndex holding the row that itemClickListener recorded before
            // launching, or the value restored from saved state after re-creation.
            if (it.resultCode == RESULT_OK) {
                it.data?.getParcelableExtra<LatLng>("latLng")?.let { point ->
                    adapter.points[selectedPointIndex] = point
                    // The list was edited directly, so every row is rebound.
                    adapter.notifyDataSetChanged()
                }
            }
        }

    // Launcher for the route history. Returns the picked profile to the caller and exits.
    private val profilePickLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The picked entity is converted and returned under the same "profile" key the
                // confirm path uses, so the caller reads both results alike.
                result.data?.getParcelableExtra<RouteProfileEntity>("entity")?.let { picked ->
                    val profile = picked.toRouteProfile()
                    setResult(RESULT_OK, Intent().putExtra("profile", profile))
                    exitWithAd()
                }
            }
        }

    private lateinit var profile: RouteProfile
    /**
     * -1 until a row has opened the map picker.
     */
    private var selectedPointIndex = -1
    internal val adapter by lazy { RoutePointAdapter() }
    private val itemTouchHelper by
        lazy {
            // The labeled run lets the lazy block hand back the helper with return@TAG.
            run TAG@{
                // Shared by the callbacks below: set when a drag starts so the row can be dimmed,
                // and cleared in clearView after its alpha is restored.
                var draggingHolder: RecyclerView.ViewHolder? = null
                val dragCallback =
                    object : ItemTouchHelper.SimpleCallback(
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                        0,
                    ) {
                        override fun onMove(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder,
                        ): Boolean {
                            val from = viewHolder.bindingAdapterPosition
                            val to = target.bindingAdapterPosition
                            // Swaps only the two entries under the dragged and target rows, so the
                            // backing list stays in step with the positions reported to
                            // notifyItemMoved.
                            Collections.swap(adapter.points, from, to)
                            adapter.notifyItemMoved(from, to)
                            return true
                        }

                        override fun onSwiped(
                            viewHolder: RecyclerView.ViewHolder,
                            direction: Int,
                        ) = Unit

                        override fun onSelectedChanged(
                            viewHolder: RecyclerView.ViewHolder?,
                            actionState: Int,
                        ) {
                            super.onSelectedChanged(viewHolder, actionState)
                            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                                draggingHolder = viewHolder
                                viewHolder?.itemView?.alpha = 0.7f
                            }
                        }

                        override fun clearView(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                        ) {
                            super.clearView(recyclerView, viewHolder)
                            draggingHolder?.itemView?.alpha = 1f
                            draggingHolder = null
                            // After the drop every row is rebound, so anything bound from a row's
                            // position matches the new order.
                            adapter.notifyDataSetChanged()
                        }
                    }
                return@TAG ItemTouchHelper(dragCallback)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Order matters: the profile must be loaded before bindProfile, and the seek bar listener
        // is registered before bindProfile sets the progress. Saved state is applied after
        // bindProfile so the edited points replace the intent's points.
        loadProfileFromIntent()
        setUpStatusBar()
        setUpRecyclerView()
        setUpSpinners()
        setUpSpeedControls()
        setUpEvents()
        bindProfile(profile)
        // A re-created screen keeps the edited points and the row whose map pick is pending.
        savedInstanceState?.let {
            // The non-null assertion leans on onSaveInstanceState, which always writes "points"
            // whenever it runs.
            adapter.setPoints(it.getParcelableArrayList<LatLng>("points")!!)
            selectedPointIndex = it.getInt("selectedPointIndex")
        }
        showNativeAdIfNeeded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList, the type the Bundle call takes. Unpicked rows are saved as
        // null entries.
        outState.putParcelableArrayList("points", ArrayList(adapter.points))
        outState.putInt("selectedPointIndex", selectedPointIndex)
    }

    /** Finishes the screen once the interstitial ad flow is done. */
    private fun exitWithAd() {
        // finish runs only in the completion callback, and any result set before this call is
        // delivered when the screen closes.
        InterAdManager.showInterAdIfAdMonetization(this) {
            finish()
        }
    }

    private fun loadProfileFromIntent() {
        profile =
            intent.getParcelableExtra<RouteProfile>(ROUTE_PROFILE_EXTRA)
                ?: RouteProfile()
    }

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener { exitWithAd() }
        binding.ivHistory.setSingleClickListener {
            profilePickLauncher.launch(Intent(this, RouteHistoryActivity::class.java))
        }
        binding.clAdd.setSingleClickListener {
            // Adds an empty row, which must get a map point before confirm is accepted.
            adapter.points.add(null)
            adapter.notifyDataSetChanged()
        }
        binding.clConfirm.setSingleClickListener {
            val list = adapter.points
            // Any unpicked row blocks confirm. An empty list skips this check.
            if (list.isNotEmpty()) {
                val isExistEmpty = list.any { it == null }
                if (isExistEmpty) {
                    ToastUtils.showShort(R.string.routeMapInvalidTips)
                    return@setSingleClickListener
                }
            }
            // Turns the shown label back into a number with the locale's DecimalFormat that
            // onProgressChanged wrote it with, after dropping its "km/h" suffix. Both must change
            // together with that format.
            val speedText =
                binding
                    .tvSpeedKMh.text
                    .toString()
                    .replace("km/h", "")
            // The parsed number is only used to reject a zero speed; the profile's speed is
            // recomputed from the seek bar below. For example, a label of "12.5km/h" becomes
            // "12.5", which parses to 12.5 and passes.
            val speedValue = DecimalFormat("#.##").parse(speedText).toFloat()
            if (speedValue == 0f) {
                ToastUtils.showShort(R.string.invalidSetUpTips)
                return@setSingleClickListener
            }
            val pickedPoints = adapter.points.filterNotNull()
            val loopMode =
                when (binding.spLoopMode.selectedIndex) {
                    0 -> {
                        RouteLoopMode.ONE_WAY_MODE
                    }

                    1 -> {
                        RouteLoopMode.ROUND_TRIP_MODE
                    }

                    else -> {
                        return@setSingleClickListener
                    }
                }
            val loopTimes =
                if (binding.spLoopTimes.selectedIndex == 0) -1 else binding.spLoopTimes.selectedIndex
            // Uses the same progress-to-speed conversion that produced the label, so the stored
            // speed matches what was shown.
            val speedInKMPH = MapUtils.zoomLevelToFloat(binding.sbSpeed.progress)
            // Checked in order: GPS, then developer options, then mock-location permission. The
            // first failure opens its settings screen or dialog and stops, so the user taps
            // confirm again afterwards.
            if (!PermissionHelper.isGpsEnabled(getActivityContext())) {
                PermissionHelper.openLocationSettings(getActivityContext())
                return@setSingleClickListener
            }
            if (!PermissionHelper.isDevelopmentSettingsEnabled(getActivityContext())) {
                PermissionHelper.openDeviceInfoSettings(getActivityContext())
                ToastUtils.showShort(R.string.multiTapOnBuildNumber)
                return@setSingleClickListener
            }
            if (!PermissionHelper.isMockLocationAllowed(getActivityContext())) {
                ConfigurePhoneDialog().showDialog(supportFragmentManager)
                return@setSingleClickListener
            }
            val routeProfile =
                RouteProfile(
                    latLngList = ArrayList(pickedPoints),
                    loopMode = loopMode,
                    loopTimes = loopTimes,
                    speedInKMph = speedInKMPH,
                )
            // startMockRoute launches its own coroutine as well, so the result is set in a nested
            // launch.
            lifecycleScope.launch {
                startMockRoute(routeProfile)
            }
        }
    }

    private fun setUpStatusBar() {
        ImmersionBar
            .with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun showNativeAdIfNeeded() {
        // The ad area is shown only for non-VIP users of the ad build. It appears with its loading
        // view first; a loaded ad swaps the loading view for the template, and a failure hides the
        // whole area.
        if (!UserRepository.isVip() && AppConstants.isAdsVersion()) {
            binding.clAdArea.visibility = View.VISIBLE
            NativeAdManager.loadNativeAd(
                this,
                { ad ->
                    binding.adTemplate.visibility = View.VISIBLE
                    binding.adTemplate.setNativeAd(ad)
                    binding.adLoading.root.visibility = View.GONE
                },
                {
                    binding.clAdArea.visibility = View.GONE
                },
            )
        }
    }

    private fun bindProfile(profile: RouteProfile) {
        // Pads the list to at least two rows, matching the two-row minimum enforced by
        // deleteListener. An empty profile gives [null, null], and one point p gives [p, null];
        // longer lists are kept as they are.
        val latLngList = ArrayList<LatLng?>(profile.latLngList)
        when {
            latLngList.isEmpty() -> {
                latLngList.add(null)
                latLngList.add(null)
            }

            latLngList.size == 1 -> {
                latLngList.add(null)
            }
        }
        adapter.setPoints(latLngList)
        binding.spLoopMode.selectedIndex =
            when (profile.loopMode) {
                RouteLoopMode.ONE_WAY_MODE -> 0
                RouteLoopMode.ROUND_TRIP_MODE -> 1
            }
        // Inverse of the confirm mapping: -1 selects the infinite entry at 0, and 5 selects index
        // 5, labeled "5".
        binding.spLoopTimes.selectedIndex = if (profile.loopTimes == -1) 0 else profile.loopTimes
        // floatToZoomLevel is used here as the inverse of the zoomLevelToFloat conversion that
        // drives the label and the confirm path.
        val sliderValue = MapUtils.floatToZoomLevel(profile.speedInKMph)
        binding.sbSpeed.progress = sliderValue
    }

    private fun setUpSpinners() {
        binding.spLoopMode.setItems(
            listOf(
                getString(R.string.oneRoute),
                getString(R.string.roundTrip),
            ),
        )
        binding.spLoopTimes.setItems(
            (1..100).map { it.toString() }.toMutableList().apply {
                add(0, getString(R.string.infiniteLoop))
            },
        )
    }

    private fun setUpRecyclerView() {
        binding.rcy.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.rcy)
        adapter.deleteListener = { _, index ->
            if (adapter.points.size <= 2) {
                ToastUtils.showShort(R.string.presetTips)
            } else {
                adapter.removePoint(index)
            }
        }
        // The row is recorded before launching so the result handler knows where to store the
        // picked point.
        adapter.itemClickListener = { _, index ->
            selectedPointIndex = index
            mapSelectLauncher.launch(Intent(this, MapSelectActivity::class.java))
        }
    }

    private fun setUpSpeedControls() {
        binding.sbSpeed.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // All four icons are cleared, then at most one is selected. Below 8 km/h none
                    // is selected.
                    binding.ivOnFoot.isSelected = false
                    binding.ivBiCycle.isSelected = false
                    binding.ivMotorcycle.isSelected = false
                    binding.ivCar.isSelected = false
                    val speed = MapUtils.zoomLevelToFloat(progress)
                    when {
                        // Thresholds are tested from the highest down, so the first match wins.
                        // For example, 80 km/h fails 150 but passes 70, selecting the motorcycle.
                        speed >= 150f -> {
                            binding.ivCar.isSelected = true
                        }

                        speed >= 70f -> {
                            binding.ivMotorcycle.isSelected = true
                        }

                        speed >= 25f -> {
                            binding.ivBiCycle.isSelected = true
                        }

                        speed >= 8f -> {
                            binding.ivOnFoot.isSelected = true
                        }
                    }
                    val decimalFormat = DecimalFormat("#.##")
                    // The "km/h" suffix and the "#.##" pattern here are what the confirm handler
                    // strips and parses. The m/s value divides by 3.6, so 36 km/h shows as
                    // "10m/s".
                    val kmPerHour = decimalFormat.format(speed).toString() + "km/h"
                    val meterPerSecond =
                        decimalFormat
                            .format(speed / 3.6f)
                            .toString() + "m/s"
                    binding.tvSpeedKMh.text = kmPerHour
                    binding.tvSpeedMs.text = meterPerSecond
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            },
        )

        // On foot is pre-selected before any progress change has run the listener.
        binding.ivOnFoot.isSelected = true
        // Each icon jumps the seek bar to a preset progress. The speed it yields, and so which
        // icon ends up selected, comes from MapUtils.zoomLevelToFloat through the listener.
        binding.ivOnFoot.setOnClickListener { binding.sbSpeed.progress = 200 }
        binding.ivBiCycle.setOnClickListener { binding.sbSpeed.progress = 400 }
        binding.ivMotorcycle.setOnClickListener { binding.sbSpeed.progress = 600 }
        binding.ivCar.setOnClickListener { binding.sbSpeed.progress = 800 }
    }

    private fun startMockRoute(profile: RouteProfile): Job =
        lifecycleScope.launch {
            // Returns the built profile under the same "profile" key as a history pick, then
            // closes through the ad flow.
            setResult(RESULT_OK, Intent().putExtra("profile", profile))
            exitWithAd()
        }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Back starts the ad-then-finish flow, and the key still goes on to the default handling.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) exitWithAd()
        return super.onKeyDown(keyCode, event)
    }

    // Shows the ad tag only for non-VIP users of the ad build.
    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a change in VIP status since the screen was created is
        // shown here.
        binding.ivAdTag.visibility =
            if (UserRepository.isVip() || !AppConstants.isAdsVersion()) View.GONE else View.VISIBLE
    }
}
