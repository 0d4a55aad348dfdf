package com.galnovo.anytospoofer.teleport

import com.galnovo.anytospoofer.setUpPhoneForMocking
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import network.RetrofitManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration
import java.util.Locale

/** Shared steps of the tab tests: a phone set up for mocking, the map, and the unlock gate. */
object TabTestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the backend replacement, registers the user and sets the phone up for mocking. */
    private val locale = Locale.getDefault()

    fun setUpPhone(): BackendServer {
        val server = BackendServer.start(0, Paths.get("stubs/backend"))
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        runBlocking { UserRepository.refreshUserBaseInfo() }
        // The database and the engine's state outlive a test: each test starts from empty tables.
        Thread { MyDataBase.getInstance().clearAllTables() }.apply { start(); join() }
        setUpPhoneForMocking(app)
        return server
    }

    fun tearDown(server: BackendServer) {
        // A test may run under another locale; the next one starts under the default again.
        Locale.setDefault(locale)
        FakeGpsManager.stopMock()
        // mockState's last post must land before this test's main looper is reset.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    fun locationManager() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun gpsFix(): Location? = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER)

    /** Runs the main looper (also past the 1 s single-click debounce) until [done] holds. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: ${FakeGpsManager.mockState.value}, fix ${gpsFix()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** MainActivity with the bottom-navigation tab [itemId] selected, and that tab's fragment. */
    fun openTab(itemId: Int, tag: String): Pair<MainActivity, Fragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = itemId
        idle()
        return main to main.supportFragmentManager.findFragmentByTag(tag)!!
    }

    fun mapIn(fm: FragmentManager): Pair<SupportMapFragment, GoogleMap> {
        val fragment = fm.findFragmentById(R.id.map) as SupportMapFragment
        var map: GoogleMap? = null
        fragment.getMapAsync { map = it }
        idle()
        return fragment to map!!
    }

    /** A long press on the map view lands on the camera centre, so the camera moves there first. */
    fun longPress(map: Pair<SupportMapFragment, GoogleMap>, point: LatLng) {
        map.second.moveCamera(CameraUpdateFactory.newLatLng(point))
        map.first.requireView().performLongClick()
        idle()
    }

    /**
     * Taps [button] until [started] holds, passing the unlock gate through the app's own screens on
     * the way: the paywall (closed, then its rewarded-ad offer on the first unlock of the day) and
     * the rewarded-ad dialog that [dialogs] shows.
     */
    fun tapThroughGate(host: FragmentActivity, button: View, dialogs: FragmentManager, started: () -> Boolean) {
        clearStarted()
        repeat(4) {
            button.performClick()
            waitUntil {
                started() || shadowOf(app).peekNextStartedActivity() != null || adDialog(dialogs) != null
            }
            if (started()) return
            shadowOf(app).nextStartedActivity?.let { intent ->
                check(intent.component?.className == PayActivity::class.java.name) { "$intent" }
                val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
                pay.requireViewById<View>(R.id.ivClose).performClick()
                waitUntil { pay.isFinishing || adDialog(pay.supportFragmentManager) != null }
                adDialog(pay.supportFragmentManager)?.let { watchAd(it) }
                waitUntil { pay.isFinishing }
            }
            adDialog(dialogs)?.let { watchAd(it) }
            idle()
            check(!host.isFinishing || started())
        }
        waitUntil(done = started)
    }

    fun clearStarted() {
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    private fun adDialog(fm: FragmentManager) =
        fm.findFragmentByTag(AdUnlockDialog::class.java.simpleName) as AdUnlockDialog?

    private fun watchAd(dialog: AdUnlockDialog) {
        dialog.binding.tvWatchAd.performClick()
        waitUntil { !dialog.isAdded }
        idle()
    }
}
