/*
 * Robolectric tests of the teleport tab, covering waypoints placed by long presses on its map, a
 * move through them by the mock engine, the text-list editor and picking from history. Each test
 * starts from TabTestSupport.setUpPhone, which brings a stub backend, empty tables and a phone set
 * up for mocking, and tearDown stops the mock and the server. Screens that the app starts are not
 * launched by Robolectric, so the tests build them from the recorded intents and hand results back
 * with receiveResult. The database singleton and FakeGpsManager are shared by all tests in the
 * process.
 */
package com.galnovo.anytospoofer.teleport

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.location.entity.TeleportProfileEntity
import backend.BackendServer
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.DeleteDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import com.galnovo.anytospoofer.teleport.TabTestSupport.gpsFix
import com.galnovo.anytospoofer.teleport.TabTestSupport.idle
import com.galnovo.anytospoofer.teleport.TabTestSupport.longPress
import com.galnovo.anytospoofer.teleport.TabTestSupport.mapIn
import com.galnovo.anytospoofer.teleport.TabTestSupport.openTab
import com.galnovo.anytospoofer.teleport.TabTestSupport.tapThroughGate
import com.galnovo.anytospoofer.teleport.TabTestSupport.waitUntil
import com.galnovo.anytospoofer.ui.teleport.TeleportHistoryActivity
import com.galnovo.anytospoofer.ui.teleport.TeleportProfileActivity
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
class TeleportTabTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own backend on a fresh port.
     */
    private lateinit var server: BackendServer
    /**
     * Half a degree apart on both axes, so latitude alone tells which point the fix is at: 10.0
     * for a, 10.5 for b.
     */
    private val a = LatLng(10.0, 20.0)
    private val b = LatLng(10.5, 20.5)
    /**
     * A getter, so each use reads the DAO from the database singleton.
     */
    private val history get() = MyDataBase.getInstance().teleportHistoryDao()

    @Before
    fun setUp() {
        server = TabTestSupport.setUpPhone()
    }

    @After
    fun tearDown() = TabTestSupport.tearDown(server)

    @Test
    fun longPressesAddNumberedWaypointsAndBackRemovesTheLast() {
        val (_, tab) = openTab(R.id.navigation_teleport, "teleportFragment")
        val map = mapIn(tab.childFragmentManager)
        longPress(map, a)
        longPress(map, b)
        assertEquals(listOf(a, b), map.second.markers.map { it.position })
        assertEquals(listOf(a, b), map.second.polylines.single().points)

        // Back drops only the last waypoint: [a, b] becomes [a], and the polyline shrinks with the
        // markers.
        tab.requireView().requireViewById<View>(R.id.tvBack).performClick()
        assertEquals(listOf(a), map.second.markers.map { it.position })
        assertEquals(listOf(a), map.second.polylines.single().points)
    }

    @Test
    fun moveHoldsEachPointForTheIntervalSavesHistoryAndStopEnds() {
        val (main, tab) = openTab(R.id.navigation_teleport, "teleportFragment")
        val map = mapIn(tab.childFragmentManager)
        longPress(map, a)
        longPress(map, b)
        // With an interval of "1", the check below expects more than 500 ms of real time between
        // the fix at a and the fix at b.
        tab.requireView().requireViewById<android.widget.EditText>(R.id.etTimeInterval).setText("1")

        // Move is gated, so tapThroughGate taps it again after the paywall and ad screens until
        // teleport mocking runs.
        tapThroughGate(main, tab.requireView().requireViewById(R.id.clMove), tab.childFragmentManager) {
            FakeGpsManager.isTeleportMocking()
        }
        val startedAt = System.currentTimeMillis()
        assertEquals(a.latitude, gpsFix()!!.latitude, 0.0)
        waitUntil { gpsFix()?.latitude == b.latitude }
        // Measured from the moment mocking began, so a jump straight to b with no hold at a fails
        // here.
        assertTrue(System.currentTimeMillis() - startedAt > 500)
        // History is written off the main thread, so the row count is polled; the one row keeps
        // the route in order.
        waitUntil { runBlocking { history.getAllSortedDesc() }.size == 1 }
        assertEquals(listOf(a, b), runBlocking { history.getAllSortedDesc() }.single().latLngList)

        val stop = tab.requireView().requireViewById<View>(R.id.ivStop)
        assertTrue(stop.isShown)
        stop.performClick()
        waitUntil { !FakeGpsManager.isMocking() }
        assertTrue(ShadowToast.showedCustomToast(TabTestSupport.app.getString(R.string.mockStopped), android.R.id.message))
        // The stop button hides and the mode panel returns on later looper turns, hence a wait
        // rather than an assert.
        waitUntil { !stop.isShown && tab.requireView().requireViewById<View>(R.id.clMode).isShown }
    }

    @Test
    fun textListRefusesAMalformedLineAndRunsAValidOne() {
        // tearDown restores the default locale. Later, "10,20" still has to yield latitude 10.0,
        // so the comma must act as the separator here and not as a decimal mark.
        Locale.setDefault(Locale.GERMANY) // a decimal comma
        val (main, tab) = openTab(R.id.navigation_teleport, "teleportFragment")
        tab.requireView().requireViewById<View>(R.id.ivEdit).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(TeleportProfileActivity::class.java, request.intent).setup().get()
        // Drains earlier started intents, so the null check below sees only what confirm starts.
        TabTestSupport.clearStarted()
        // The second line uses '-' between the numbers, so confirm refuses the list: the editor
        // stays open and starts nothing.
        editor.binding.etMultiLocation.setText("10,20\n10.5-20.5")
        editor.binding.clConfirm.performClick()
        idle()
        assertFalse(editor.isFinishing)
        assertNull(shadowOf(TabTestSupport.app).nextStartedActivity)

        // A point picked on the map near the equator joins the list as a line that passes.
        editor.binding.etMultiLocation.setText("10,20")
        // Offset 5 is the end of "10,20", so the point picked on the map is added after it as a
        // new line.
        editor.binding.etMultiLocation.setSelection(5)
        editor.binding.tvSelectLocation.performClick()
        val toMap = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(toMap.intent, Activity.RESULT_OK, Intent().putExtra("latLng", LatLng(0.5, -0.25)))
        assertEquals("10,20\n0.5,-0.25", editor.binding.etMultiLocation.text.toString())
        editor.binding.etJumpInterval.setText("1")
        tapThroughGate(editor, editor.binding.clConfirm, editor.supportFragmentManager) {
            FakeGpsManager.isTeleportMocking()
        }
        waitUntil { editor.isFinishing && runBlocking { history.getAllSortedDesc() }.size == 1 }
        // The first line, 10,20, is a, so the mock's first fix has a's latitude.
        waitUntil { gpsFix()?.latitude == a.latitude }
    }

    @Test
    fun aPickedHistoryRowFillsTheTabsWaypoints() {
        // Inserted in this order, [a, b, a] is the newer row and is listed first, at position 0.
        runBlocking {
            history.insert(TeleportProfileEntity(latLngList = listOf(b, a)))
            history.insert(TeleportProfileEntity(latLngList = listOf(a, b, a)))
        }
        val (main, tab) = openTab(R.id.navigation_teleport, "teleportFragment")
        val map = mapIn(tab.childFragmentManager)
        tab.requireView().requireViewById<View>(R.id.ivEdit).performClick()
        val toEditor = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(TeleportProfileActivity::class.java, toEditor.intent).setup().get()
        editor.binding.ivHistory.performClick()
        val toHistory = shadowOf(editor).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(TeleportHistoryActivity::class.java, toHistory.intent).setup().get()
        val rows = screen.binding.rcyHistory
        // Rows load asynchronously, so the adapter count is polled.
        waitUntil { rows.adapter!!.itemCount == 2 }
        // Newest first: the older row is second, and deleting it leaves the newer one.
        row(rows, 1).requireViewById<View>(R.id.ivDelete).performClick()
        idle()
        (screen.supportFragmentManager.findFragmentByTag("DeleteDialog") as DeleteDialog).binding.tvConfirm.performClick()
        // Waits for both the list and the table, since the delete reaches them at different times.
        waitUntil { rows.adapter!!.itemCount == 1 && runBlocking { history.getAllSortedDesc() }.size == 1 }

        row(rows, 0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The history screen's result goes to the editor, which finishes; its own result then goes
        // to the main screen.
        shadowOf(editor).receiveResult(toHistory.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil { editor.isFinishing }
        shadowOf(main).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        idle()
        // Each waypoint gets its own marker, even the repeated a.
        assertEquals(listOf(a, b, a), map.second.markers.map { it.position })
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no holders, and
     * findViewHolderForAdapterPosition returns null. measure(0, 0) passes UNSPECIFIED specs, and
     * the 1000 by 2000 layout leaves room for the rows used here.
     */
    private fun row(rows: RecyclerView, position: Int): View {
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
