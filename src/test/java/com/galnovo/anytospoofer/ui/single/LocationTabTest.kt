package com.galnovo.anytospoofer.ui.single

import com.galnovo.anytospoofer.setUpPhoneForMocking
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.adapter.SearchHistoryAdapter
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import com.galnovo.anytospoofer.manager.UnlockRecord
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.favorite.AddFavoriteActivity
import com.galnovo.anytospoofer.ui.map.SearchDetailActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.RetrofitManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration
import java.util.Locale

/** The Location tab (MainActivity's first tab), jobs J14-J21, with the backend replacement running. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
class LocationTabTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0, Paths.get("stubs/backend"))
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)!!

    /** A phone set up as the tab asks: location permissions, GPS, developer options, this app as mock-location app. */
    @Before
    fun phoneReady() {
        setUpPhoneForMocking(app)
        // Settings outlive a test here (one process); each test starts with no unlock and no search used.
        SettingsStore.unlockRecord = UnlockRecord()
        SettingsStore.searchUseCount = 0
        waitUntil("registered with the backend") { SettingsStore.userInfo.uid.isNotEmpty() }
    }

    private val screens = mutableListOf<ActivityController<*>>()
    private val locale = Locale.getDefault()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get()

    /** Stops the mock and closes the screens, so no observer of this test outlives it. */
    @After
    fun tearDown() {
        Locale.setDefault(locale)
        FakeGpsManager.stopMock()
        Thread.sleep(300)
        idle()
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            idle()
            Thread.sleep(10)
        }
        fail("timed out waiting: $what")
    }

    /** Taps a view; the pause first lets the single-click guard pass the tap. */
    private fun View.tap(id: Int) {
        idle(1100)
        requireViewById<View>(id).performClick()
        idle()
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    private class Tab(val main: MainActivity, val fragment: LocationFragment, val map: GoogleMap) {
        val view: View get() = fragment.requireView()
    }

    private fun openLocationTab(): Tab {
        val main = open(MainActivity::class.java)
        idle()
        val fragment = main.supportFragmentManager.findFragmentByTag("locationFragment") as LocationFragment
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The tab has set the map up once it turned the my-location layer on.
        waitUntil("map set up") { map?.isMyLocationEnabled == true }
        return Tab(main, fragment, map!!)
    }

    private fun nextStarted(host: Activity, cls: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} started") {
            intent = shadowOf(host).nextStartedActivity ?: intent
            intent?.component?.className == cls.name
        }
        return intent!!
    }

    /** Watches the rewarded ad that an AdUnlockDialog in [host] offers. */
    private fun watchAdInDialog(host: FragmentActivity) {
        var dialog: AdUnlockDialog? = null
        waitUntil("ad unlock dialog") {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<AdUnlockDialog>().firstOrNull()
            dialog?.view != null
        }
        dialog!!.requireView().tap(R.id.tv_watch_ad)
        waitUntil("ad watched") { dialog!!.isAdded.not() && SettingsStore.unlockRecord.adUnlockRemainTimes > 0 }
    }

    /** The daily first unlock: the gated tap opens the paywall; leaving it offers the ad, watching it unlocks. */
    private fun dailyFirstUnlock(host: Activity, gatedTap: () -> Unit) {
        gatedTap()
        val intent = nextStarted(host, PayActivity::class.java)
        assertTrue(intent.getBooleanExtra(PayActivity.EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false))
        val pay = open(PayActivity::class.java, intent)
        pay.window.decorView.tap(R.id.ivClose)
        watchAdInDialog(pay)
        waitUntil("paywall closed") { pay.isFinishing }
    }

    private fun singleHistory() = runBlocking(Dispatchers.IO) { MyDataBase.getInstance().multiLocationDao().getAllLocations().first() }

    @Test
    fun j14ToggleMocksTheMapCentreAfterTheDailyFirstUnlockAndStops() {
        val tab = openLocationTab()
        tab.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(48.8584, 2.2945)))
        dailyFirstUnlock(tab.main) { tab.view.tap(R.id.toggleMock) }
        assertFalse(FakeGpsManager.isMocking())

        tab.view.tap(R.id.toggleMock)
        waitUntil("the map centre reported") { locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.latitude == 48.8584 }
        assertEquals(2.2945, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!.longitude, 1e-9)
        waitUntil("button selected") { tab.view.requireViewById<View>(R.id.toggleMock).isSelected }
        waitUntil("history row") { singleHistory().any { it.latitude == 48.8584 && it.longitude == 2.2945 } }

        tab.view.tap(R.id.toggleMock)
        waitUntil("stopped") { !FakeGpsManager.isMocking() && !tab.view.requireViewById<View>(R.id.toggleMock).isSelected }
    }

    @Test
    fun j15MyLocationZoomAndCompassMoveTheCamera() {
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.6892; longitude = -74.0445; time = System.currentTimeMillis()
        })
        val tab = openLocationTab()
        tab.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(0.0, 0.0)))
        tab.view.tap(R.id.ivMyLocation)
        waitUntil("camera at my location") { tab.map.cameraPosition.target == LatLng(40.6892, -74.0445) }
        assertEquals("40.689200", tab.view.requireViewById<TextView>(R.id.tvLatitude).text.toString())

        val zoom = tab.map.cameraPosition.zoom
        tab.view.tap(R.id.ivZoomIn)
        assertEquals(zoom + 1, tab.map.cameraPosition.zoom, 0.001f)
        tab.view.tap(R.id.ivZoomOut)
        assertEquals(zoom, tab.map.cameraPosition.zoom, 0.001f)

        tab.map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(40.6892, -74.0445), zoom, 0f, 90f)))
        idle(300)
        assertEquals(-90f, tab.view.requireViewById<View>(R.id.ivCompass).rotation, 0.001f)
        tab.view.tap(R.id.clCompass)
        assertEquals(0f, tab.map.cameraPosition.bearing, 0.001f)
        assertEquals(LatLng(40.6892, -74.0445), tab.map.cameraPosition.target)
    }

    @Test
    fun j16FourthSearchPastThreeFreeOpensThePaywallAndAPickedPlaceMovesTheCamera() {
        val tab = openLocationTab()
        assertEquals(3, SettingsStore.systemConfig.freeCount)
        var search: Intent? = null
        repeat(3) {
            tab.view.tap(R.id.clSearch)
            search = nextStarted(tab.main, SearchDetailActivity::class.java)
        }
        tab.view.tap(R.id.clSearch)
        nextStarted(tab.main, PayActivity::class.java)

        val detail = open(SearchDetailActivity::class.java, search)
        val input = detail.requireViewById<EditText>(R.id.etSearch)
        input.setText("Eiffel")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        detail.requireViewById<RecyclerView>(R.id.rcySearchResult).laidOut().getChildAt(0).performClick()
        assertTrue(detail.isFinishing)
        shadowOf(tab.main).receiveResult(search, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        waitUntil("camera at the place") { tab.map.cameraPosition.target == LatLng(48.8584, 2.2945) }
    }

    @Test
    fun j17SearchHistoryKeepsTheTenNewestUpdatesRepeatsAndDeletes() {
        val tab = openLocationTab()
        tab.view.tap(R.id.clSearch)
        val detail = open(SearchDetailActivity::class.java, nextStarted(tab.main, SearchDetailActivity::class.java))
        val input = detail.requireViewById<EditText>(R.id.etSearch)
        val history = detail.requireViewById<RecyclerView>(R.id.rcySearchHistory)
        val shown = { (history.adapter as SearchHistoryAdapter).items }
        fun search(query: String) {
            Thread.sleep(5)
            input.setText(query)
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitUntil("$query at the top of the history") { shown().firstOrNull()?.searchContent == query }
        }
        val queries = listOf("Eiffel", "Louvre", "Liberty", "Times", "Central", "Golden", "Hollywood", "CN Tower", "Big Ben", "Colosseum", "Brandenburg")
        queries.forEach { search(it) }
        assertEquals(queries.drop(1).reversed(), shown().map { it.searchContent })

        val before = shown().first { it.searchContent == "Louvre" }.searchTimeStamps
        search("Louvre")
        assertEquals(10, shown().size)
        assertTrue(shown().first().searchTimeStamps > before)

        input.setText("")
        history.laidOut().getChildAt(0).tap(R.id.ivDelete)
        waitUntil("deleted") { shown().none { it.searchContent == "Louvre" } }
        assertEquals(9, shown().size)
    }

    @Test
    fun j18StoredFavouriteCarriesTheNextSortNumber() {
        val tab = openLocationTab()
        val place = LatLng(41.8902, 12.4922)
        tab.map.moveCamera(CameraUpdateFactory.newLatLng(place))
        repeat(2) {
            tab.view.tap(R.id.ivFavorite)
            val intent = nextStarted(tab.main, AddFavoriteActivity::class.java)
            val add = open(AddFavoriteActivity::class.java, intent)
            waitUntil("name prefilled") { add.requireViewById<EditText>(R.id.etName).text.isNotEmpty() }
            add.window.decorView.tap(R.id.tvAddFavorite)
            waitUntil("stored") { add.isFinishing }
        }
        val rows = runBlocking(Dispatchers.IO) { MyDataBase.getInstance().favoriteDao().getAllSortedDesc() }
        assertEquals(rows[1].sortNum + 1, rows[0].sortNum)
        assertEquals(place.latitude, rows[0].latitude, 1e-9)
        assertEquals(place.longitude, rows[0].longitude, 1e-9)
    }

    @Test
    fun j19OutOfRangeCoordinatesShowTheErrorAndStartNothingValidOnesMock() {
        val tab = openLocationTab()
        tab.view.tap(R.id.ivGoToLocation)
        val manual = open(ManualLocateActivity::class.java, nextStarted(tab.main, ManualLocateActivity::class.java))
        val screen = manual.window.decorView
        dailyFirstUnlock(manual) { screen.tap(R.id.clSearch) }

        manual.requireViewById<EditText>(R.id.editTextLatitude).setText("95")
        manual.requireViewById<EditText>(R.id.editTextLongitude).setText("10")
        val toasts = ShadowToast.shownToastCount()
        screen.tap(R.id.clSearch)
        waitUntil("error shown") { ShadowToast.shownToastCount() > toasts }
        assertFalse(manual.isFinishing)
        assertFalse(FakeGpsManager.isMocking())

        // That try used up the ad unlock: the next one is offered another ad.
        manual.requireViewById<EditText>(R.id.editTextLatitude).setText("-33.9628")
        manual.requireViewById<EditText>(R.id.editTextLongitude).setText("18.4098")
        screen.tap(R.id.clSearch)
        watchAdInDialog(manual)
        screen.tap(R.id.clSearch)
        waitUntil("mocked") { locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.latitude == -33.9628 }
        assertTrue(manual.isFinishing)
        waitUntil("history row") { singleHistory().any { it.latitude == -33.9628 } }
    }

    @Test
    fun j20SurveyLinkShownWhenRemoteConfigEnablesIt() {
        val tab = openLocationTab()
        val survey = tab.view.requireViewById<View>(R.id.ivSurvey)
        waitUntil("survey shown") { survey.visibility == View.VISIBLE }
        survey.performClick()
        val opened = shadowOf(tab.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://survey.example/form", opened.dataString)
    }

    @Test
    fun j21CopyPutsTheCentreOnTheClipboard() {
        Locale.setDefault(Locale.GERMANY) // a decimal comma
        val tab = openLocationTab()
        tab.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(41.8902, 12.4922)))
        tab.view.tap(R.id.ivCopy)
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("41.890200,12.492200", clip.getItemAt(0).text.toString())
    }
}
