/*
 * Drives the Route tab of a MainActivity set up by TabTestSupport. Points are added by long
 * presses on the map shadow, and markers, polylines and the mocked GPS fix are read back from it.
 * Screens the tab starts for a result (the profile editor, the route history and the map picker)
 * are built by hand from the recorded intent, and their result intent is handed back through
 * receiveResult or the activity result registry. The test thus plays the system's part between two
 * activities. The Room history DAO is read directly to check what a run saves and what clearing
 * removes.
 */
package com.galnovo.anytospoofer.route

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.event.RouteProfile
import app.location.entity.RouteProfileEntity
import backend.BackendServer
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.ClearDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import com.galnovo.anytospoofer.teleport.TabTestSupport
import com.galnovo.anytospoofer.teleport.TabTestSupport.gpsFix
import com.galnovo.anytospoofer.teleport.TabTestSupport.idle
import com.galnovo.anytospoofer.teleport.TabTestSupport.longPress
import com.galnovo.anytospoofer.teleport.TabTestSupport.mapIn
import com.galnovo.anytospoofer.teleport.TabTestSupport.openTab
import com.galnovo.anytospoofer.teleport.TabTestSupport.tapThroughGate
import com.galnovo.anytospoofer.teleport.TabTestSupport.waitUntil
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.map.MapSelectActivity
import com.galnovo.anytospoofer.ui.route.RouteHistoryActivity
import com.galnovo.anytospoofer.ui.route.RouteProfileActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
class RouteTabTest {
    private lateinit var server: BackendServer
    /**
     * a and b share a longitude, and b lies 0.01 degrees of latitude, about 1.1 km, north of a, so
     * a route between them runs due north.
     */
    private val a = LatLng(10.0, 20.0)
    private val b = LatLng(10.01, 20.0)
    /**
     * A getter, so the DAO is taken from whatever database instance is current when it is used.
     */
    private val history get() = MyDataBase.getInstance().routeHistoryDao()

    @Before
    fun setUp() {
        // The server returned here is kept so tearDown can stop it.
        server = TabTestSupport.setUpPhone()
    }

    @After
    fun tearDown() = TabTestSupport.tearDown(server)

    @Test
    fun presetsSetTheSpeedAndBackRemovesTheLastPoint() {
        val (_, tab) = openTab(R.id.navigation_route, "routeFragment")
        val view = tab.requireView()
        // Each preset's m/s label is its km/h divided by 3.6 and rounded to two places: 8/3.6 =
        // 2.22, 25/3.6 = 6.94, 70/3.6 = 19.44 and 150/3.6 = 41.67.
        for ((preset, kmh, ms) in listOf(
            Triple(R.id.ivOnFoot, "8km/h", "2.22m/s"), Triple(R.id.ivBiCycle, "25km/h", "6.94m/s"),
            Triple(R.id.ivMotorcycle, "70km/h", "19.44m/s"), Triple(R.id.ivCar, "150km/h", "41.67m/s")
        )) {
            view.requireViewById<View>(preset).performClick()
            assertEquals(kmh, view.requireViewById<TextView>(R.id.tvSpeedKMh).text.toString())
            assertEquals(ms, view.requireViewById<TextView>(R.id.tvSpeedMs).text.toString())
            assertTrue(view.requireViewById<View>(preset).isSelected)
        }
        val map = mapIn(tab.childFragmentManager)
        longPress(map, a)
        longPress(map, b)
        // Back after two long presses removes b, leaving a as the only marker.
        view.requireViewById<View>(R.id.tvBack).performClick()
        assertEquals(listOf(a), map.second.markers.map { it.position })
    }

    @Test
    fun aRouteMovesAlongItsSegmentAndIsSavedWhileZeroSpeedStartsNothing() {
        val (main, tab) = openTab(R.id.navigation_route, "routeFragment")
        val view = tab.requireView()
        val map = mapIn(tab.childFragmentManager)
        longPress(map, a)
        longPress(map, b)
        val speed = view.requireViewById<SeekBar>(R.id.sbSpeed)
        speed.progress = 0
        // Clears earlier starts, so the null check below sees only what this press started.
        TabTestSupport.clearStarted()
        view.requireViewById<View>(R.id.clMove).performClick()
        idle()
        // At zero speed the press starts neither the mock nor any screen, not even the gate's
        // paywall.
        assertFalse(FakeGpsManager.isMocking())
        assertNull(shadowOf(TabTestSupport.app).nextStartedActivity)

        // 35.85 / 3.6 is about 9.96 m/s. Covering the roughly 1.1 km to b takes close to two
        // minutes, so the fixes sampled below still lie short of b.
        speed.progress = 449 // 35.85 km/h, about 10 m/s
        // Presses the move button and gets through the unlock gate until route mocking is running.
        tapThroughGate(main, view.requireViewById(R.id.clMove), tab.childFragmentManager) {
            FakeGpsManager.isRouteMocking()
        }
        waitUntil { gpsFix()!!.latitude > a.latitude }
        val first = gpsFix()!!
        // 0.00005 degrees of latitude is about 5.6 m, so this waits for a clear step north past
        // the first sample.
        waitUntil { gpsFix()!!.latitude > first.latitude + 0.00005 }
        val second = gpsFix()!!
        assertTrue(second.latitude < b.latitude)
        // The longitude stays a's because the segment runs due north.
        assertEquals(a.longitude, second.longitude, 1e-6)
        // The run is saved to history exactly once, with the seek bar's speed.
        waitUntil { runBlocking { history.getAllSortedDesc() }.size == 1 }
        assertEquals(35.85f, runBlocking { history.getAllSortedDesc() }.single().speedInKMph, 0.01f)

        // While it runs, the stop button shows in place of the settings and the passed part grows.
        val stop = view.requireViewById<View>(R.id.ivStop)
        waitUntil { stop.isShown && !view.requireViewById<View>(R.id.clBottom).isShown }
        val passed = ContextCompat.getColor(view.context, R.color.route_passed)
        // Returns the northernmost end point among polylines drawn in the passed colour; maxOf
        // throws if no polyline has that colour yet.
        fun passedTo() = map.second.polylines.filter { it.color == passed }.maxOf { it.points.last().latitude }
        val drawn = passedTo()
        // The passed part must keep growing while the route runs.
        waitUntil { passedTo() > drawn }
        stop.performClick()
        waitUntil { !FakeGpsManager.isMocking() && !stop.isShown }
        assertTrue(ShadowToast.showedCustomToast(view.context.getString(R.string.route_stopped), android.R.id.message))
    }

    @Test
    fun theEditorReturnsItsProfileToTheTab() {
        // Its speed label is written in the phone's own digits and decimal mark.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        // Even under this locale, the tab's label is expected below as 150km/h.
        val (main, tab) = openTab(R.id.navigation_route, "routeFragment")
        val map = mapIn(tab.childFragmentManager)
        longPress(map, a)
        longPress(map, b)
        // The editor opens holding the tab's two points.
        val (toEditor, editor) = openEditor(main, tab.requireView())
        assertEquals(listOf(a, b), editor.adapter.points)
        editor.binding.ivCar.performClick()
        editor.binding.clConfirm.performClick()
        waitUntil { editor.isFinishing }
        // Hands the editor's result to main under the intent that opened it, as the system does
        // when the editor finishes.
        shadowOf(main).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        idle()
        assertEquals("150km/h", tab.requireView().requireViewById<TextView>(R.id.tvSpeedKMh).text.toString())
        assertEquals(listOf(a, b), map.second.markers.map { it.position })
    }

    @Test
    fun aRowPickedInTheHistoryComesBackToTheEditor() {
        runBlocking {
            // The three-point profile at 70 km/h is inserted second and is the one row 0 must
            // return, so the list shows the newest row first.
            history.insert(RouteProfileEntity(latLngList = listOf(b, a), speedInKMph = 8f))
            history.insert(RouteProfileEntity(latLngList = listOf(a, b, a), speedInKMph = 70f))
        }
        val (main, tab) = openTab(R.id.navigation_route, "routeFragment")
        val (_, editor) = openEditor(main, tab.requireView())
        editor.binding.ivHistory.performClick()
        val toHistory = shadowOf(editor).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(RouteHistoryActivity::class.java, toHistory.intent).setup().get()
        waitUntil { screen.binding.rcyHistory.adapter!!.itemCount == 2 }
        // Picking a row sets the history screen's result, which is passed on to the editor. The
        // editor then finishes with the picked profile in its own result.
        row(screen.binding.rcyHistory, 0).performClick()
        shadowOf(editor).receiveResult(toHistory.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil { editor.isFinishing }
        val profile = shadowOf(editor).resultIntent.getParcelableExtra<RouteProfile>("profile")!!
        assertEquals(listOf(a, b, a), profile.latLngList)
        assertEquals(70f, profile.speedInKMph)

        // A second history screen, opened without an intent, clears the list by confirming
        // ClearDialog.
        val again = Robolectric.buildActivity(RouteHistoryActivity::class.java).setup().get()
        again.binding.tvClear.performClick()
        idle()
        (again.supportFragmentManager.findFragmentByTag("ClearDialog") as ClearDialog).binding.tvConfirm.performClick()
        // Both the adapter and the table must end up empty.
        waitUntil { again.binding.rcyHistory.adapter!!.itemCount == 0 && runBlocking { history.getAllSortedDesc() }.isEmpty() }
    }

    @Test
    fun mapSelectReturnsItsCentreToTheEditorEvenIfItIsRecreated() {
        val (main, tab) = openTab(R.id.navigation_route, "routeFragment")
        val (toEditor, first) = openEditor(main, tab.requireView())
        // The editor starts with two empty points, so adding one makes three and row 2 is the new
        // one, as the final null, null, centre shows.
        first.binding.clAdd.performClick()
        row(first.binding.rcy, 2).performClick()
        val toMap = shadowOf(first).nextStartedActivityForResult
        // The screen is re-created (a rotation, say) while the map is open.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(first, it) }
        val editor = Robolectric.buildActivity(RouteProfileActivity::class.java, toEditor).setup(saved).get()
        val picker = Robolectric.buildActivity(MapSelectActivity::class.java, toMap.intent).setup().get()
        val centre = LatLng(48.8566, 2.3522)
        mapIn(picker.supportFragmentManager).second.moveCamera(CameraUpdateFactory.newLatLng(centre))
        picker.binding.tvSubmit.performClick()
        assertEquals(centre, shadowOf(picker).resultIntent.getParcelableExtra<LatLng>("latLng"))
        // The result goes to the new editor's registry under the request code the first editor
        // used. It lands on row 2 only if the pending row survived the saved state.
        editor.activityResultRegistry.dispatchResult(toMap.requestCode, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(listOf(null, null, centre), editor.adapter.points)
    }

    private fun openEditor(main: MainActivity, tab: View): Pair<android.content.Intent, RouteProfileActivity> {
        tab.requireViewById<View>(R.id.ivEdit).performClick()
        // The intent is returned too, so callers can match the editor's result to it with
        // receiveResult.
        val request = shadowOf(main).nextStartedActivityForResult
        return request.intent to Robolectric.buildActivity(RouteProfileActivity::class.java, request.intent).setup().get()
    }

    /** A row as the screen lays it out (Robolectric's default screen is a small one). */
    private fun row(rows: RecyclerView, position: Int): View {
        // Idling lets the RecyclerView lay out its rows. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the !! then fails.
        idle()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
