/*
 * Drives FakeGpsManager through each MapEvent kind under Robolectric and checks the "gps" fixes it
 * leaves in LocationManager, then the foreground service's notification. Movement tests call
 * startMock and poll getLastKnownLocation("gps") through awaitGps, because fixes arrive on the
 * manager's own ticks, not on the test thread. Positions are read from the last known location,
 * and mockState is read only after the main looper is idled. Every test ends in stop, which halts
 * the mock and drains the looper before the next test.
 */
package com.galnovo.anytospoofer.manager

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.event.MapEvent
import app.event.MockAction
import app.event.RouteProfile
import app.event.TeleportProfile
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.service.GpsForegroundService
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.widget.Direction
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The shadow turns the manager's test-provider locations into last known locations, which is what
 * awaitGps and every other read here look at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to tell the notification icons apart
class FakeGpsManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    @After
    fun stop() {
        FakeGpsManager.stopMock()
        // mockState lives on across tests: its pending post must run before this test's main looper goes.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The last "gps" location once [done] holds for it, polling the engine's 200 ms ticks. */
    private fun awaitGps(timeoutMs: Long = 5000, done: (Location) -> Boolean): Location {
        // The deadline is on the wall clock: the default 5000 ms with 50 ms sleeps is roughly 100
        // polls, about 25 of the 200 ms ticks.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val location = locationManager.getLastKnownLocation("gps")
            if (location != null && done(location)) return location
            // Fails once the deadline passes and prints the last fix seen, or null if no fix ever
            // arrived.
            assertTrue("no matching gps location, last: $location", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * A tolerance of 1e-9 degrees is about 0.1 mm, so the point must be published unchanged, not
     * merely nearby.
     */
    private fun Location.isAt(latLng: LatLng) =
        Math.abs(latitude - latLng.latitude) < 1e-9 && Math.abs(longitude - latLng.longitude) < 1e-9

    @Test
    fun singleHoldsThePointAtTheMapAltitudeAndStopEndsTheUpdates() {
        val point = LatLng(31.2, 121.5)
        FakeGpsManager.startMock(MapEvent.Single(point))
        val location = awaitGps { it.isAt(point) }
        // With a delta of zero, the altitude has to equal the configured map height exactly.
        assertEquals(SettingsStore.mapConfigure.heightSetting.toDouble(), location.altitude, 0.0)
        // mockState changes through a post to the main looper, so it is read only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MockAction.SingleAction(point), FakeGpsManager.mockState.value)
        assertTrue(FakeGpsManager.isSingleMocking())

        FakeGpsManager.stopMock()
        // 300 ms is longer than one 200 ms tick, so a tick already under way when stopMock ran has
        // finished before the timestamp is taken.
        Thread.sleep(300)
        val last = locationManager.getLastKnownLocation("gps")!!.elapsedRealtimeNanos
        Thread.sleep(600)
        // Three more tick periods pass, and an unchanged elapsedRealtimeNanos means no fix was
        // published after the stop.
        assertEquals(last, locationManager.getLastKnownLocation("gps")!!.elapsedRealtimeNanos)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MockAction.NoneAction, FakeGpsManager.mockState.value)
    }

    @Test
    fun teleportMovesToTheSecondPointAfterTheInterval() {
        val a = LatLng(10.0, 20.0)
        val b = LatLng(11.0, 21.0)
        val started = System.currentTimeMillis()
        FakeGpsManager.startMock(
            MapEvent.Teleport(TeleportProfile(timeInterval = 1, timeUnit = TimeUnit.SECONDS, latLngList = listOf(a, b)))
        )
        awaitGps { it.isAt(a) }
        // Awaited after a, so this passes only once the fix has moved from a to b.
        awaitGps { it.isAt(b) }
        assertTrue(System.currentTimeMillis() - started >= 1000)
    }

    @Test
    fun routeMovesAlongTheSegmentAtTheSpeed() {
        val a = LatLng(0.0, 0.0)
        // 0.01 degrees of longitude on the equator is about 1113 m, so at 10 m/s the segment takes
        // about 111 s and the point stays inside it for this whole test.
        val b = LatLng(0.0, 0.01)
        val started = System.currentTimeMillis()
        FakeGpsManager.startMock(MapEvent.Route(RouteProfile(listOf(a, b), speedInKMph = 36f)))
        val location = awaitGps { it.longitude > 0.0 }
        Thread.sleep(1000)
        val later = locationManager.getLastKnownLocation("gps")!!
        val elapsedS = (System.currentTimeMillis() - started) / 1000.0
        val metres = FloatArray(1)
        Location.distanceBetween(0.0, 0.0, later.latitude, later.longitude, metres)
        // 36 km/h is 10 m/s: the point is on the segment, past the first fix and no farther than the speed allows.
        assertEquals(0.0, later.latitude, 1e-9)
        assertTrue(later.longitude > location.longitude && later.longitude < b.longitude)
        // The upper bound is 10 m per elapsed second plus 2 m of slack; for example, 1.3 s allows
        // at most 15 m from a.
        assertTrue("${metres[0]} m in $elapsedS s", metres[0] <= 10 * elapsedS + 2)
    }

    @Test
    fun directionClickJumpsTheClickDistanceFromTheCurrentPosition() {
        val start = LatLng(10.0, 20.0)
        // Sets the position that the relative DirectionClick and joystick events move from.
        FakeGpsManager.updateCurrentLatLng(start)
        FakeGpsManager.startMock(MapEvent.DirectionClick(Direction.UP, 100))
        val location = awaitGps { it.latitude > start.latitude }
        val metres = FloatArray(1)
        Location.distanceBetween(start.latitude, start.longitude, location.latitude, location.longitude, metres)
        // The jump must be within 1 m of 100 m; moving north by 100 m changes latitude by about
        // 0.0009 degrees.
        assertEquals(100f, metres[0], 1f)
        assertEquals(start.longitude, location.longitude, 1e-9)
    }

    @Test
    fun joystickHoldMovesFromTheCurrentPositionAndReleaseStaysThere() {
        val start = LatLng(10.0, 20.0)
        FakeGpsManager.updateCurrentLatLng(start)
        FakeGpsManager.startMock(MapEvent.JoystickHoldStart(90f, 10))
        // 90f moves east here: the wait needs longitude to exceed the start by 1e-5 degrees, about
        // 1.1 m at latitude 10.
        awaitGps { it.longitude > start.longitude + 1e-5 }
        FakeGpsManager.startMock(MapEvent.JoystickHoldRelease)
        Thread.sleep(300)
        val held = locationManager.getLastKnownLocation("gps")!!
        Thread.sleep(500)
        // Exact equality over the next 500 ms shows that the release holds the last position,
        // neither moving on nor returning to the start.
        assertEquals(held.longitude, locationManager.getLastKnownLocation("gps")!!.longitude, 0.0)
        assertEquals(start.latitude, held.latitude, 1e-6)
    }

    @Test
    fun serviceShowsItsNotificationAndTheIconFollowsTheMockingState() {
        FakeGpsManager.startForegroundService()
        // Robolectric only records startForegroundService's intent, so the test checks that it
        // targets GpsForegroundService and then starts the service from it by hand.
        val intent: Intent = shadowOf(app).nextStartedService
        assertEquals(GpsForegroundService::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildService(GpsForegroundService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun assertLargeIcon(drawable: Int) {
            // Reads the notification posted under NOTIFICATION_ID and compares its pixel at (32,
            // 32) with the same pixel of the decoded drawable resource.
            val icon = notifications.getNotification(GpsForegroundService.NOTIFICATION_ID).getLargeIcon()
            val shown = (icon.loadDrawable(app) as BitmapDrawable).bitmap
            assertEquals(BitmapFactory.decodeResource(app.resources, drawable).getPixel(32, 32), shown.getPixel(32, 32))
        }
        FakeGpsManager.startMock(MapEvent.Single(LatLng(1.0, 2.0)))
        // Checked straight after startMock, and later after stopMock, without idling the looper,
        // so the icon must already match the new state.
        assertLargeIcon(R.drawable.mocking_icon)
        FakeGpsManager.stopMock()
        assertLargeIcon(R.drawable.idle_icon)
        controller.destroy()
    }

    @Test
    fun serviceGoesForegroundWithoutTheNotificationPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FakeGpsManager.startForegroundService()
        // Only create() runs, with no startCommand, and the test still expects a foreground
        // notification even with notifications denied.
        val controller = Robolectric.buildService(GpsForegroundService::class.java, shadowOf(app).nextStartedService).create()
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        controller.destroy()
    }
}
