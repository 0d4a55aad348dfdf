/*
 * Robolectric tests of the Me tab in MainActivity: replaying history and favourite points through
 * the daily unlock gate, returning to the real position, settings that reach the map and the mock
 * engine, and the share, link and copy items. Unlike the teleport tests, setUp wires the stub
 * backend, empties the tables, prepares the phone and clears the unlock record itself. Screens
 * that a tap starts are built by the test from the recorded intent, and their results are fed back
 * with receiveResult. Background work runs on real threads, so waitUntil alternates looper turns
 * with short real sleeps while it polls a condition.
 */
package com.galnovo.anytospoofer.ui

import com.galnovo.anytospoofer.setUpPhoneForMocking
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.location.entity.FavoriteLocationEntity
import app.location.entity.SingleLocationEntity
import backend.BackendServer
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import com.galnovo.anytospoofer.manager.UnlockRecord
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.ui.favorite.FavoriteLocationActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.ui.setting.SettingActivity
import com.galnovo.anytospoofer.ui.single.LocationFragment
import com.galnovo.anytospoofer.ui.single.SingleLocateHistoryActivity
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.maps.SupportMapFragment
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.RetrofitManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Me tab (J36-J40), from MainActivity, with the backend replacement and a set-up phone. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
class MineTabTest {
    private lateinit var server: BackendServer
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A process-wide singleton, so its tables are cleared before each test.
     */
    private val db = MyDataBase.getInstance()

    @Before
    fun setUp() {
        // Started on port 0. The port it reports is written into the base-URL property that
        // Retrofit reads.
        server = BackendServer.start(0, Paths.get("stubs/backend"))
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        // Room rejects main-thread database calls, so the clear runs on its own thread and is
        // joined before the test goes on.
        Thread { db.clearAllTables() }.apply { start(); join() }
        // The phone as the set-up guide leaves it: location on, developer options on, this app
        // chosen as the mock location app, location permission granted.
        setUpPhoneForMocking(app)
        // Settings outlive a test here (one process): each test starts with no unlock.
        SettingsStore.unlockRecord = UnlockRecord()
    }

    @After
    fun tearDown() {
        // Stops any mock a test left running, so the next test starts without one.
        FakeGpsManager.stopMock()
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    /**
     * Runs the main looper with its clock advanced by ms. At 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /**
     * Up to 300 rounds, each advancing the clock by stepMs and then sleeping 20 ms of real time.
     * At stepMs 0 that is about 6 s before it fails with the what label.
     */
    private fun waitUntil(what: String, stepMs: Long = 0, done: () -> Boolean) {
        repeat(300) {
            idle(stepMs)
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun openMeTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab's items need a signed-in user, so this waits until the stub backend has given a
        // uid.
        waitUntil("sign-in") { SettingsStore.userInfo.uid.isNotEmpty() }
        main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.navigation_mine
        idle()
        return main
    }

    /** Taps a Me tab item (past the single-click guard) and returns the intent it started. */
    private fun tap(main: Activity, id: Int): Intent? {
        // Advances the clock 1.1 s so that an earlier tap does not swallow this one.
        idle(1100)
        // Drains intents already started, so the one returned is the one this tap started, or null
        // if it started none.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.requireViewById<View>(id).performClick()
        idle()
        return shadowOf(main).nextStartedActivity
    }

    private fun <T : FragmentActivity> start(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    private fun rows(screen: Activity, list: Int): RecyclerView {
        val rv = screen.requireViewById<RecyclerView>(list)
        // Waits for items and for row 0 to be bound, so callers can fetch holders directly.
        waitUntil("rows") { rv.adapter!!.itemCount > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        return rv
    }

    /** Taps row [row] of a picker screen and hands its result back to the Me tab. */
    private fun pick(main: MainActivity, request: Intent, screen: Activity, list: Int, row: Int = 0) {
        rows(screen, list).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        // A picker finishes as soon as it sets its result, so a screen still open means the tap
        // did nothing.
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    /** The first pick of the day opens the paywall; leaving it offers the rewarded ad, which unlocks. */
    private fun unlockThroughFirstUnlockOfToday(main: MainActivity) {
        // Peeks without consuming the intent, then consumes it to build the paywall.
        waitUntil("paywall") { shadowOf(main).peekNextStartedActivity()?.component?.className == PayActivity::class.java.name }
        val pay = start(PayActivity::class.java, shadowOf(main).nextStartedActivity)
        assertTrue(pay.intent.getBooleanExtra(PayActivity.EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false))
        // Leaving the paywall on the first unlock of the day offers the rewarded ad instead of
        // just closing.
        @Suppress("DEPRECATION") pay.onBackPressed()
        waitUntil("ad unlock offer") { pay.supportFragmentManager.fragments.any { it is AdUnlockDialog } }
        val offer = pay.supportFragmentManager.fragments.first { it is AdUnlockDialog } as AdUnlockDialog
        offer.binding.tvWatchAd.performClick()
        // Each round moves the clock by 500 ms, so the reward can complete on clock time.
        waitUntil("reward", stepMs = 500) { pay.isFinishing }
    }

    private fun gpsPosition() = app.getSystemService(LocationManager::class.java)!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    /**
     * Both coordinates must match exactly, and a missing fix counts as not yet.
     */
    private fun waitForMock(lat: Double, lng: Double) =
        waitUntil("mock at $lat,$lng") { gpsPosition()?.let { it.latitude == lat && it.longitude == lng } == true }

    /** Picks the one history row, unlocks through the daily first unlock, picks it again. */
    private fun replayHistory(main: MainActivity) {
        // Attempt 0 picks the row, which opens the paywall, and is unlocked through the ad.
        // Attempt 1 picks the row again and starts the mock.
        repeat(2) { attempt ->
            val request = tap(main, R.id.clHistoryLocation)!!
            pick(main, request, start(SingleLocateHistoryActivity::class.java, request), R.id.rcyHistory)
            if (attempt == 0) unlockThroughFirstUnlockOfToday(main)
        }
    }

    @Test
    fun confirmReturnsToTheRealPosition() {
        runBlocking { db.multiLocationDao().insert(SingleLocationEntity(latitude = 48.8584, longitude = 2.2945, addressInfo = "Paris")) }
        val main = openMeTab()
        replayHistory(main)
        waitForMock(48.8584, 2.2945)
        // The pick shows the Location tab, and the bar marks it.
        val bar = main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)
        // The bar is moved back to the Me tab before tapping clRealLocation.
        assertEquals(R.id.navigation_location, bar.selectedItemId)
        bar.selectedItemId = R.id.navigation_mine
        tap(main, R.id.clRealLocation)
        // The confirmation is taken as the first child fragment of MineFragment.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
            .childFragmentManager.fragments.first() as DialogFragment
        // Moves past the click guard, so the confirm tap counts.
        idle(1100)
        dialog.requireDialog().requireViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // Confirming stops the mock.
        assertFalse(FakeGpsManager.isMocking())
    }

    @Test
    fun reorderedFavoritesStayAndAPickReplaysThroughTheGate() {
        runBlocking {
            // The list shows the higher sortNum first, so New York is row 0 and Tokyo row 1.
            db.favoriteDao().insertList(listOf(
                FavoriteLocationEntity(sortNum = 1, latitude = 35.6586, longitude = 139.7454, addressInfo = "Tokyo"),
                FavoriteLocationEntity(sortNum = 2, latitude = 40.6892, longitude = -74.0445, addressInfo = "New York"),
            ))
        }
        val main = openMeTab()
        var request = tap(main, R.id.clFavoriteLocation)!!
        var favorites = start(FavoriteLocationActivity::class.java, request)
        val rv = rows(favorites, R.id.rcyFavorite)
        // Drag the second row (Tokyo) above the first.
        val tokyo = rv.findViewHolderForAdapterPosition(1)!!
        // ItemTouchHelper attaches itself to the list as an item decoration, here the first one.
        val helper = rv.getItemDecorationAt(0) as ItemTouchHelper
        val x = tokyo.itemView.left + 10f
        val y = tokyo.itemView.top + 10f
        val height = tokyo.itemView.height.toFloat()
        val now = SystemClock.uptimeMillis()
        // The down event gives the helper a touch point before startDrag begins the drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        helper.startDrag(tokyo)
        // No looper turns while dragging: the helper's auto-scroll reposts itself every frame.
        for (step in 1..4) {
            // Each move goes up half a row. With a 100 px row, y drops by 50, 100, 150 and 200,
            // and the up event lands two rows higher.
            rv.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y - height * step / 2, 0))
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y - height * 2, 0))
        // The new order is written asynchronously, so the stored order is polled until Tokyo is
        // first.
        waitUntil("stored order") { runBlocking { db.favoriteDao().getAllSortedDesc() }.first().addressInfo == "Tokyo" }
        favorites.finish()

        // Reopened, Tokyo stays on top; picking it goes through the gate, then replays it.
        repeat(2) { attempt ->
            request = tap(main, R.id.clFavoriteLocation)!!
            favorites = start(FavoriteLocationActivity::class.java, request)
            // The stored order survives a reopen: Tokyo is read back at index 0.
            assertEquals("Tokyo", (rows(favorites, R.id.rcyFavorite).adapter as com.galnovo.anytospoofer.adapter.FavoriteAddressAdapter).items[0].addressInfo)
            pick(main, request, favorites, R.id.rcyFavorite)
            if (attempt == 0) unlockThroughFirstUnlockOfToday(main)
        }
        waitForMock(35.6586, 139.7454)
        // A replayed favourite is also written to the single-location history.
        waitUntil("history row") { runBlocking { db.multiLocationDao().getLocationsByTimeDescending() }.orEmpty().any { it.addressInfo == "Tokyo" } }
    }

    @Test
    fun pickingAHistoryRowMocksThatPoint() {
        // The stamp of 1000 is older than any stamp written now, so a later value proves the row
        // was updated.
        val old = SingleLocationEntity(latitude = -33.8568, longitude = 151.2153, addressInfo = "Sydney", timeStamps = 1000L)
        runBlocking { db.multiLocationDao().insert(old) }
        val main = openMeTab()
        replayHistory(main)
        waitForMock(-33.8568, 151.2153)
        // The row is stamped anew rather than added again.
        waitUntil("re-stamped row") {
            // single() also fails if the replay added a second row.
            runBlocking { db.multiLocationDao().getLocationsByTimeDescending() }.orEmpty().single().timeStamps > 1000L
        }
    }

    @Test
    fun satelliteViewAndAltitudeReachTheMapAndTheEngine() {
        runBlocking { db.multiLocationDao().insert(SingleLocationEntity(latitude = 51.5007, longitude = -0.1246, addressInfo = "London")) }
        val main = openMeTab()
        val setting = start(SettingActivity::class.java, tap(main, R.id.clPersonalSetting)!!)
        setting.requireViewById<Switch>(R.id.svSatelliteView).isChecked = true
        setting.requireViewById<EditText>(R.id.etHeight).setText("42")
        idle()
        // The height field is stored as an integer after the looper turns.
        assertEquals(42, SettingsStore.mapConfigure.heightSetting)
        val location = main.supportFragmentManager.fragments.filterIsInstance<LocationFragment>().first()
        var map: com.google.android.gms.maps.GoogleMap? = null
        (location.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The map is known to be configured once my-location is enabled on it.
        waitUntil("map set up") { map?.isMyLocationEnabled == true }
        // 2 is GoogleMap.MAP_TYPE_SATELLITE, set by the satellite switch.
        assertEquals(2, map!!.mapType)

        replayHistory(main)
        waitForMock(51.5007, -0.1246)
        // The stored height becomes the mocked fix's altitude.
        assertEquals(42.0, gpsPosition()!!.altitude, 0.0)
    }

    @Test
    fun shareAndLinksOpenTheirTargets() {
        val main = openMeTab()
        // Share sends the app's store page link as plain text.
        val share = tap(main, R.id.clShareApp)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://play.google.com/store/apps/details"))
        assertEquals(Intent.ACTION_VIEW, tap(main, R.id.ivDiscord)!!.action)
        val email = tap(main, R.id.ivEmail)!!
        // Email goes through a chooser that wraps a mailto intent.
        assertEquals(Intent.ACTION_CHOOSER, email.action)
        assertEquals("mailto", email.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
        // The privacy and terms items open WebActivity with the URLs held in SettingsStore.
        assertEquals(SettingsStore.userPrivacyUrl, tap(main, R.id.clPrivacyPolicy)!!.getStringExtra(WebActivity.EXTRA_URL))
        assertEquals(SettingsStore.userAgreeUrl, tap(main, R.id.clTermsOfUse)!!.getStringExtra(WebActivity.EXTRA_URL))
        assertEquals(TutorialActivity::class.java.name, tap(main, R.id.clTutorial)!!.component!!.className)
        assertEquals(PayScene.FromMeGetPro, tap(main, R.id.tvJoinNow)!!.getSerializableExtra(PayActivity.EXTRA_PAY_SCENE))
        // The user id shows with an "ID:" prefix, while tvCopy puts only the bare uid on the
        // clipboard.
        assertEquals("ID:${UserRepository.getUid()}", main.requireViewById<android.widget.TextView>(R.id.tvUserId).text.toString())
        main.requireViewById<View>(R.id.tvCopy).performClick()
        assertEquals(UserRepository.getUid(), app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }
}
