/*
 * Keeps a mocked position flowing into the system test provider "gps". startMock routes each
 * MapEvent to one mode starter. Each starter cancels mockJob and launches a loop on the shared
 * scope. Every 200 ms the loop pushes a point through updateLocation and posts the matching
 * MockAction to mockState for observers. updateLocation also writes currentLatLng, so the relative
 * modes (direction hold, joystick) always step from the last pushed point. stopMock cancels the
 * job, resets the state to NoneAction and turns the notification of the registered
 * foregroundService off.
 */
package com.galnovo.anytospoofer.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.provider.ProviderProperties
import android.os.Build
import android.os.SystemClock
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.galnovo.anytospoofer.service.GpsForegroundService
import com.galnovo.anytospoofer.util.MapUtils
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.widget.Direction
import com.google.android.gms.maps.model.LatLng

import app.event.MapEvent
import app.event.MockAction
import app.event.RouteProfile
import app.event.TeleportProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import bus.EventTracker
import bus.EventType

object FakeGpsManager {

    /**
     * SupervisorJob keeps one failed mock job from cancelling the scope, so later modes can still
     * launch on it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Loops write this with postValue from Dispatchers.Default, so value may lag behind the latest
     * post until the main thread delivers it; the is* checks and moveJoyStick read value.
     */
    final val mockState = MutableLiveData<MockAction>(MockAction.NoneAction)

    /**
     * Volatile because moveJoyStick writes it on the caller's thread while the joystick loop reads
     * it on Dispatchers.Default; a new angle steers the running loop without restarting it.
     */
    @Volatile
    private var joystickAngle = 0.0f

    /**
     * Pause between two pushes in every loop; the per-tick step of the route, joystick and
     * direction-hold modes is measured against it.
     */
    private const val mockIntervalMs: Long = 200 //模拟定位间隔

    private const val TAG = "FakeGpsManager"

    /**
     * The single running mode loop; each starter cancels it before assigning its own, and the is*
     * checks need it to be active.
     */
    private var mockJob: Job? = null

    var foregroundService: GpsForegroundService? = null

    /**
     * Starts at (0, 0) until updateCurrentLatLng or a first push sets it; direction and joystick
     * steps are measured from here.
     */
    private var currentLatLng: LatLng = LatLng(0.0, 0.0) // 当前经纬度

    /**
     * True only while a job is active and the state is not NoneAction; a job that ended by itself
     * fails the first test even before stopMock's post arrives.
     */
    fun isMocking(): Boolean {
        return mockJob?.isActive == true && mockState.value != MockAction.NoneAction
    }

    fun isSingleMocking(): Boolean {
        return mockJob?.isActive == true && mockState.value is MockAction.SingleAction
    }

    fun isDirectionClicking(): Boolean {
        return mockJob?.isActive == true && mockState.value is MockAction.ClickMock
    }

    fun isTeleportMocking(): Boolean {
        return mockJob?.isActive == true && mockState.value is MockAction.TeleportAction
    }

    fun isRouteMocking(): Boolean {
        return mockJob?.isActive == true && mockState.value is MockAction.RouteAction
    }

    fun isJoyStickActive(): Boolean {
        return mockJob?.isActive == true && mockState.value is MockAction.MoveAction
    }

    /**
     * Every event, including the two release events, turns the notification to the mocking state.
     * Only Single, Teleport and Route events count toward GoodReviewManager.
     */
    fun startMock(mockConfig: MapEvent) {
        when (mockConfig) {
            is MapEvent.Route -> {
                startRoute(mockConfig.profile)
            }

            is MapEvent.Teleport -> startTeleport(mockConfig.profile)

            is MapEvent.JoystickHoldRelease -> {
                releaseJoyStick()
            }

            is MapEvent.JoystickHoldStart -> {
                moveJoyStick(mockConfig.angle, mockConfig.distanceMeter)
            }

            is MapEvent.DirectionHoldStart -> {
                startDirectionHold(mockConfig.direction, mockConfig.distanceMeter)
            }

            is MapEvent.DirectionHoldRelease -> {
                stopDirectionHold()
            }

            is MapEvent.DirectionClick -> {
                startDirectionClick(mockConfig.direction, mockConfig.distanceMeter)
            }

            is MapEvent.Single -> {
                startSingle(mockConfig.latLng)
            }
        }
        foregroundService?.updateNotification(true)

        when (mockConfig) {
            is MapEvent.Single, is MapEvent.Teleport, is MapEvent.Route -> {
                GoodReviewManager.incrementMockLocationCount()

                if (GoodReviewManager.shouldShowGoodReview()) {
                    EventTracker.getDefault().track(EventType.MOCK_LOCATION)
                }
            }

            else -> {
                // 其他类型不处理
            }
        }

    }


    /**
     * Cancelling is cooperative, so a loop may finish its current tick. Any exception is logged
     * and not rethrown. Teleport and route loops call this from inside their own job when their
     * passes run out.
     */
    fun stopMock() {
        try {
            mockJob?.cancel()
            mockState.postValue(MockAction.NoneAction)
            foregroundService?.updateNotification(false)
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.d(TAG, "停止模拟GPS异常:${e.localizedMessage}")
        }

    }

    /**
     * Seeds the start point for the next relative move; a running loop overwrites it on its next
     * push.
     */
    fun updateCurrentLatLng(latLng: LatLng) {
        currentLatLng = latLng
    }

    /**
     * Sets both wall-clock time and elapsedRealtimeNanos, because the test provider rejects a
     * location that lacks them. Altitude comes from the user's height setting, and accuracy is 1
     * m.
     */
    private fun createLocation(latLng: LatLng): Location {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        location.altitude = SettingsStore.mapConfigure.heightSetting.toDouble()
        location.time = System.currentTimeMillis()
        location.accuracy = 1f
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            location.bearingAccuracyDegrees = 0.1f
            location.speedAccuracyMetersPerSecond = 0.01f
            location.verticalAccuracyMeters = 0.01f
        }
        return location
    }

    // 从起点沿方位角移动指定米数后的位置（地球半径按6371km计）
    private fun destinationPoint(start: LatLng, bearing: Float, distanceMeter: Float): LatLng {
        // Great-circle destination on a sphere. For example, 1000 m gives 1/6371 ≈ 0.000157 rad ≈
        // 0.009°, so bearing 0 from the equator lands at about latitude 0.009°.
        val angularDistance = distanceMeter / 1000 / 6371.0
        val bearingRad = Math.toRadians(bearing.toDouble())
        val lat1 = Math.toRadians(start.latitude)
        val lon1 = Math.toRadians(start.longitude)
        val lat2 = Math.asin(
            Math.sin(lat1) * Math.cos(angularDistance) +
                Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(bearingRad)
        )
        val lon2 = lon1 + Math.atan2(
            Math.sin(angularDistance) * Math.sin(bearingRad) * Math.cos(lat1),
            Math.cos(angularDistance) - Math.sin(lat2) * Math.sin(lat1)
        )
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2))
    }

    // 从起点朝终点方向移动指定米数后的位置
    private fun move(from: LatLng, to: LatLng, distanceMeter: Float): LatLng {
        // Uses the initial bearing from the start point toward the target, then the same
        // destination formula as destinationPoint. It does not stop at the target, so a step can
        // pass it; callers bound the motion by time instead.
        val lat1 = Math.toRadians(from.latitude)
        val lon1 = Math.toRadians(from.longitude)
        val lat2 = Math.toRadians(to.latitude)
        val deltaLon = Math.toRadians(to.longitude) - lon1
        val angularDistance = distanceMeter / 1000 / 6371.0
        // 起点指向终点的方位角
        val bearing = Math.atan2(
            Math.sin(deltaLon) * Math.cos(lat2),
            Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLon)
        )
        val lat3 = Math.asin(
            Math.sin(lat1) * Math.cos(angularDistance) +
                Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(bearing)
        )
        val lon3 = lon1 + Math.atan2(
            Math.sin(angularDistance) * Math.sin(bearing) * Math.cos(lat1),
            Math.cos(angularDistance) - Math.sin(lat3) * Math.sin(lat1)
        )
        return LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3))
    }

    /**
     * Each tick moves one fifth of distanceMeter from the latest position along the fixed
     * direction. distanceMeter / 5 is integer division, so 12 gives 2 m per 200 ms tick, which is
     * 10 m/s.
     */
    private fun startDirectionHold(direction: Direction,distanceMeter: Int){
        mockJob?.cancel()
        mockJob = scope.launch {
            while (isActive) {
                val destination =
                    destinationPoint(currentLatLng, direction.degree, distanceMeter / 5 / 1.0f)
                updateLocation(destination)
                mockState.postValue(MockAction.ClickMock(destination))
                delay(mockIntervalMs)
            }
        }
    }

    /**
     * The target is computed once, at launch, from currentLatLng. The loop then re-pushes that
     * same point, so repeated clicks each step from wherever the previous click left it.
     */
    private fun startDirectionClick(direction: Direction,distanceMeter: Int){
        mockJob?.cancel()
        mockJob = scope.launch {
            val latLng =
                destinationPoint(currentLatLng, direction.degree, distanceMeter / 1.0f)
            while (isActive) {
                updateLocation(latLng)
                mockState.postValue(MockAction.ClickMock(latLng))
                delay(mockIntervalMs)
            }
        }
    }

    /**
     * ClickMock is posted once before the loop. The loop keeps re-sending the frozen point so the
     * provider keeps getting fresh timestamps.
     */
    private fun stopDirectionHold(){
        mockJob?.cancel()
        mockState.postValue(MockAction.ClickMock(currentLatLng))
        mockJob = scope.launch {
            while (isActive) {
                updateLocation(currentLatLng)
                delay(mockIntervalMs)
            }
        }
    }

    /**
     * Holds each listed point for intervalMs, then moves to the next point by loop mode until the
     * passes run out.
     */
    private fun startTeleport(profile: TeleportProfile) {
        val list = profile.latLngList

        var index = 0
        var forward = true //false 反向

        // -1 means unlimited passes; a positive value counts the remaining passes, and reaching 0
        // ends the mode.
        var loopTimes = profile.loopTimes

        val intervalMs = profile.timeUnit.toMillis(profile.timeInterval)
        mockJob?.cancel()
        mockJob = scope.launch {
            while (isActive) {
                if (loopTimes == -1 || loopTimes > 0) {
                    val latLng = list[index]

                    Log.d(
                        TAG,
                        """
                    Teleport位置模拟
                    模式：${profile.loopMode}
                    循环次数：${profile.loopTimes}，剩余循环次数：$loopTimes
                    模拟位置下标：${index},位置：${latLng}，
                """.trimIndent()
                    )


                    // Returns null when the interval elapses and the outer loop advances; an outer
                    // cancel also ends it, and the outer isActive check then stops the loop.
                    withTimeoutOrNull(intervalMs) {

                        while (isActive) {
                            //这里相当于挂了固定的定位实体，不断更新当前位置
                            updateLocation(latLng)
                            mockState.postValue(MockAction.TeleportAction(list, latLng))
                            delay(mockIntervalMs)
                        }
                    }

                    when (profile.loopMode) {
                        // Trace with 3 points: 0,1,2. Then index 3 equals size, so direction
                        // flips, index becomes 1 and one pass is spent. Then 0; then -1 flips
                        // again to index 1 and spends another pass. Each end point is held once
                        // per turn.
                        RouteLoopMode.ROUND_TRIP_MODE -> {
                            if (forward) {
                                index++
                                if (index == list.size) {
                                    forward = false
                                    index -= 2
                                    if (loopTimes != -1) {
                                        loopTimes--
                                    }
                                }
                            } else {
                                index--
                                if (index < 0) {
                                    forward = true
                                    index += 2
                                    if (loopTimes != -1) {
                                        loopTimes--
                                    }
                                }
                            }
                        }

                        // Trace with 3 points: 0,1,2, then it wraps to 0 and spends one pass. The
                        // last point is followed directly by the first.
                        RouteLoopMode.ONE_WAY_MODE -> {
                            index = (index + 1) % list.size
                            if (index == 0) {
                                if (loopTimes != -1) {
                                    loopTimes--
                                }
                            }
                        }

                        else -> {
                        }

                    }
                } else {
                    // Passes exhausted; leaving the loop lets the check below stop mocking.
                    break
                }
            }
            // A cancel (a new mode started) also leaves the loop; stopMock would then cancel the
            // new job, so it runs only when the passes ran out.
            if (isActive) stopMock()

        }
    }

    /**
     * Only the angle changes while a MoveStep is showing and the job runs. The check reads
     * mockState.value, which becomes MoveStep only after the loop's first post is delivered, so a
     * call before that starts a fresh loop.
     */
    private fun moveJoyStick(angle: Float, distanceMeter: Int) {
        if (mockState.value is MockAction.MoveAction.MoveStep
            && mockJob?.isActive == true
        ) {
            joystickAngle = angle
            Log.d(TAG, "更新摇杆角度：${angle}")
        } else {
            Log.d(TAG, "开始摇杆任务：${angle}")
            //之前是非移动状态，现在开始移动
            mockJob?.cancel()
            mockJob = scope.launch {
                joystickAngle = angle
                // distanceMeter / perDistance is Long integer division; 20 gives 4 m per 200 ms
                // tick.
                val perDistance = 5L
                while (isActive) {
                    //每次移动 distanceMeter 的五分之一
                    val destination = destinationPoint(
                        currentLatLng,
                        joystickAngle,
                        distanceMeter / perDistance / 1.0f
                    )
                    updateLocation(destination)
                    mockState.postValue(MockAction.MoveAction.MoveStep(destination))
                    delay(mockIntervalMs)
                }
            }
        }
    }

    /**
     * Holds the last joystick position, re-pushing it and posting EndAction each tick until
     * another mode replaces the job.
     */
    private fun releaseJoyStick() {
        mockJob?.cancel()
        mockJob = scope.launch {
            while (isActive) {
                updateLocation(currentLatLng)
                mockState.postValue(MockAction.MoveAction.EndAction(currentLatLng))
                delay(mockIntervalMs)
            }
        }
    }

    /**
     * Re-pushes one fixed point every tick until cancelled.
     */
    private fun startSingle(latLng: LatLng) {
        mockJob?.cancel()
        mockJob = scope.launch {
            while (isActive) {
                updateLocation(latLng)
                mockState.postValue(MockAction.SingleAction(latLng))
                delay(mockIntervalMs)
            }
        }
    }

    /**
     * Walks the list segment by segment at constant speed. Segment state lives in the locals
     * captured by the loop. fromChanged false means a new segment must be set up; true means the
     * loop is partway along the current one.
     */
    private fun startRoute(profile: RouteProfile) {
        var index = 0
        var forward = true

        var loopTimes = profile.loopTimes

        val list = profile.latLngList

        // Converts km/h to m/s; 36 km/h gives 10 m/s.
        val speedInMps = profile.speedInKMph.toFloat() / 3.6f

        var curLatLng = LatLng(0.0, 0.0)
        var nextLatLng = curLatLng
        var nextIndex = 0
        var totalIntervalMs = 0.0
        var elapsedTimeMs = 0L
        var incrementalDistance = 0.0f
        var fromChanged = false

        Log.d(TAG, "Route模拟，配置：${profile}")
        mockJob?.cancel()
        mockJob = scope.launch {
            while (isActive) {
                if (!fromChanged) {
                    if (loopTimes == -1 || loopTimes > 0) {
                        curLatLng = list[index]
                        // Round trips turn at the ends, so forward never steps past lastIndex and
                        // backward never below 0.
                        nextIndex = if (forward) index + 1 else index - 1
                        nextLatLng = list[nextIndex]
                    } else {
                        //超出循环次数结束，结束循环
                        stopMock()
                        //结束循环
                        return@launch
                    }


                    //总共需要花费的毫秒值
                    totalIntervalMs = MapUtils.distanceBetween(curLatLng, nextLatLng) / speedInMps * 1000

                    // 每200毫秒，需要移动的距离米数
                    incrementalDistance = mockIntervalMs / 1000.0f * speedInMps
                    elapsedTimeMs = 0L
                } else {
                    // Counted after each move, so the first move of a segment happens at elapsed
                    // 0.
                    elapsedTimeMs += mockIntervalMs
                }

                // 当前直线上移动开始
                //当前移动时间小于总共移动时间，就一直更新，不然就进入下条直线
                if (isActive && elapsedTimeMs < totalIntervalMs) {
                    Log.d(TAG, "Route模拟：在点${index}和点${nextIndex}间")
                    curLatLng = move(curLatLng, nextLatLng, incrementalDistance)
                    updateLocation(curLatLng)
                    mockState.postValue(
                        MockAction.RouteAction(
                            list,
                            index,
                            curLatLng,
                            forward
                        )
                    )
                    fromChanged = true
                    delay(mockIntervalMs)
                } else {
                    fromChanged = false
                    // 移动完成，开始下条直线
                    when (profile.loopMode) {
                        // Trace with 3 points: segments 0→1, 1→2. Reaching index 2 (lastIndex)
                        // flips direction and spends a pass; then 2→1, 1→0, and index 0 flips back
                        // and spends another pass.
                        RouteLoopMode.ROUND_TRIP_MODE -> {
                            if (forward) {
                                index++
                                if (index == list.lastIndex) {
                                    forward = false
                                    if (loopTimes != -1) {
                                        loopTimes--
                                    }
                                }
                            } else {
                                index--
                                if (index == 0) {
                                    forward = true
                                    if (loopTimes != -1) {
                                        loopTimes--
                                    }
                                }
                            }
                        }

                        // Trace with 3 points: segments 0→1, 1→2. Index 2 equals lastIndex and
                        // resets to 0, spending a pass. No segment runs from the last point to the
                        // first, so the position jumps back to the start.
                        RouteLoopMode.ONE_WAY_MODE -> {
                            index++
                            if (index == list.lastIndex) {
                                index = 0
                                if (loopTimes != -1) {
                                    loopTimes--
                                }

                            }
                        }

                        else -> {
                        }
                    }
                }

            }
            // Reached only by a cancel (a new mode started), which must not stop the new job.
            if (isActive) stopMock()
        }
    }


    /**
     * From Android O onward a background start must use startForegroundService. The started
     * service then has to call startForeground promptly.
     */
    fun startForegroundService() {
        val application = FakeGpsApp.instance
        val serviceIntent = Intent(application, GpsForegroundService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.startForegroundService(serviceIntent)
        } else {
            application.startService(serviceIntent)
        }
    }


    /**
     * currentLatLng is recorded before any provider call, so relative modes continue from this
     * point even when the push fails. Every provider call sits in a try block that only logs, so a
     * failed tick never ends the mock loop.
     */
    @SuppressLint("WrongConstant")
    @Throws(SecurityException::class)
    private fun updateLocation(latLng: LatLng) {
        currentLatLng = latLng

        val location = createLocation(latLng)
        val locationManager =
            FakeGpsApp.instance.getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager
        location.provider = "gps"
        // 确保GPS提供者已添加
        val powerRequirement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 使用 HIGH
            ProviderProperties.POWER_USAGE_HIGH
        } else {
            // Android 12 以下使用 LOW
            ProviderProperties.POWER_USAGE_LOW
        }

        try {
            // Runs on every push. The flags say the provider needs no network, satellite or cell,
            // has no cost, reports no altitude, but supports speed and bearing. A failure here is
            // only logged, and the enable and set steps still run.
            locationManager.addTestProvider(
                "gps",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                powerRequirement,
                ProviderProperties.ACCURACY_FINE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If enabling fails, the provider is added again so the next tick can enable it.
            locationManager.setTestProviderEnabled("gps", true)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "模拟位置Error：${Unit}")
            try {
                locationManager.addTestProvider(
                    "gps",
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    true,
                    powerRequirement,
                    ProviderProperties.ACCURACY_FINE
                )
            } catch (e: Exception) {
                e.printStackTrace()
                e.printStackTrace()
                Log.d(TAG, "模拟位置Error：${Unit}")
            }
        }
        try {
            // If setting the location fails, one full re-add, enable and set is tried before
            // giving up on this tick.
            locationManager.setTestProviderLocation("gps", location)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "模拟位置Error：${Unit}")
            try {
                locationManager.addTestProvider(
                    "gps",
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    true,
                    powerRequirement,
                    ProviderProperties.ACCURACY_FINE
                )
                locationManager.setTestProviderEnabled("gps", true)
                locationManager.setTestProviderLocation("gps", location)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "模拟位置Error：${Unit}")
            }
        }
    }
}
