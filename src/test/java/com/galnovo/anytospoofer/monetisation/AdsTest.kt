/*
 * Checks interstitials on screen exits, the home screen's native ad area and the revenue events
 * logged to Firebase Analytics, with monetizationModel forced to "ads". Before each test the
 * remote-config flag is reset and awaited, and only then is the model set, so the fetched config
 * cannot overwrite it. NAME_ASCENDING ordering runs exitInterstitialKeepsToItsInterval first,
 * ahead of the tests that show interstitials on their screens' resumes. Event checks compare
 * counts against a baseline taken at the test's start rather than against absolute totals.
 */
package com.galnovo.anytospoofer.monetisation

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.repository.FirebaseRepository
import com.galnovo.anytospoofer.net.bean.other.InterAdRecord
import com.galnovo.anytospoofer.net.bean.other.InterstitialAdConfig
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.favorite.AddFavoriteActivity
import com.galnovo.anytospoofer.ui.map.SearchDetailActivity
import com.galnovo.anytospoofer.ui.single.ManualLocateActivity
import com.galnovo.anytospoofer.ui.teleport.TeleportProfileActivity
import com.galnovo.anytospoofer.ui.setting.SettingActivity
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.google.android.gms.maps.model.LatLng

/**
 * J45 interstitials, J46 native ad areas and J47 revenue reporting, in the ads build. The exit test
 * goes first: the interval since the last interstitial is kept in memory on the wall clock, and the
 * later tests show interstitials on their screens' resumes.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdsTest {
    /**
     * Each test instance gets a new Rig, and tearDown stops it after each test.
     */
    private val rig = Rig()

    @Before
    fun adsBuild() {
        // Waits for this test's own start to apply the remote config (monetizationModel too).
        FirebaseRepository.fetchResult.value = false
        // Resetting the flag to false first matters: a true left by an earlier test would
        // otherwise pass this wait before this test's fetch was applied.
        rig.waitFor("remote config") { FirebaseRepository.fetchResult.value == true }
        SettingsStore.monetizationModel = "ads"
    }

    @After
    fun tearDown() = rig.stop()

    private fun events(name: String) = Firebase.analytics.loggedEvents.filter { it.name == name }

    @Test
    fun exitInterstitialKeepsToItsInterval() {
        val first = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        rig.waitFor("an interstitial") { InterAdManager.isAdReady() }
        // 61 s pass before the first exit, which is expected to show the ready ad and add one to
        // today's count.
        rig.pass(61_000)
        val shown = SettingsStore.interAdRecord.todayShowTimes
        first.binding.ivBack.performClick()
        rig.waitFor("the screen to close") { first.isFinishing }
        assertEquals(shown + 1, SettingsStore.interAdRecord.todayShowTimes)

        // Within the configured interval the next exit closes the screen without an ad.
        val second = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        rig.waitFor("the next interstitial") { InterAdManager.isAdReady() }
        // Back is pressed right away, with no time passed since the first ad: the screen still
        // closes, and the count stays at shown + 1.
        second.binding.ivBack.performClick()
        rig.waitFor("the second screen to close") { second.isFinishing }
        assertEquals(shown + 1, SettingsStore.interAdRecord.todayShowTimes)
    }

    @Test
    fun keyBackClosesEachScreenOnlyAfterItsInterstitial() {
        // An interval of 0 removes the spacing between ads, so each screen in the loop can show
        // one.
        SettingsStore.newInterAdConfig = InterstitialAdConfig(interstitialAdInterval = 0)
        // AddFavoriteActivity gets a latLng extra, while the other screens start from bare
        // intents.
        val toFavorite = Intent(rig.app, AddFavoriteActivity::class.java).putExtra("latLng", LatLng(1.0, 2.0))
        for (intent in listOf(toFavorite, Intent(rig.app, SearchDetailActivity::class.java),
            Intent(rig.app, ManualLocateActivity::class.java), Intent(rig.app, TeleportProfileActivity::class.java),
            Intent(rig.app, SettingActivity::class.java))) {
            // Resetting the record each round keeps today's show count from building up across the
            // five screens.
            SettingsStore.interAdRecord = InterAdRecord()
            // The activity class is recovered from the intent's component name, with an unchecked
            // cast to Class<Activity>.
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            rig.waitFor("an interstitial") { InterAdManager.isAdReady() }
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            // Right after the key-up the screen must still be open; the next wait checks that it
            // closes only once its interstitial has run.
            assertFalse(intent.component!!.className, screen.isFinishing)
            rig.waitFor("the screen to close after its ad") { screen.isFinishing }
        }
    }

    @Test
    fun nativeAdAreaIsFilledForFreeUsersAndHiddenForVip() {
        // The first tab's ad, loaded after a move to another tab, waits for the first tab.
        val home = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume()
        val free = home.get()
        val nav = free.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        nav.selectedItemId = R.id.navigation_mine
        home.visible()
        rig.pass(2_000)
        // Two seconds on the Me tab leave the area hidden; it becomes visible only after returning
        // to the location tab.
        assertEquals(View.GONE, free.binding.clAdArea.visibility)
        nav.selectedItemId = R.id.navigation_location
        rig.waitFor("the native ad") { free.binding.clAdArea.visibility == View.VISIBLE }

        rig.buyVip(free)
        // Ads loaded before the purchase no longer show on a tab switch.
        nav.selectedItemId = R.id.navigation_teleport
        // Checked immediately after the switch, with no wait.
        assertEquals(View.GONE, free.binding.clAdArea.visibility)
        val vip = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rig.pass(2_000)
        // A home screen created after the purchase keeps the area hidden too.
        assertEquals(View.GONE, vip.binding.clAdArea.visibility)
    }

    @Test
    fun paidImpressionsAreReportedAndTheirTotalAtEachCent() {
        // Baselines, because the logged events list is read as a whole.
        val paid = events("Ad_Impression_Revenue").size
        val totals = events("Total_Ads_Revenue_001").size
        // Six native impressions of $0.002: every tab of two home screens' first tab and one more.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        rig.waitFor("the first native ad") { main.binding.clAdArea.visibility == View.VISIBLE }
        for (tab in listOf(R.id.navigation_teleport, R.id.navigation_route, R.id.navigation_mine)) {
            rig.pass(1_000)
            nav.selectedItemId = tab
        }
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rig.waitFor("the second home screen's ad") { again.binding.clAdArea.visibility == View.VISIBLE }
        again.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_teleport

        // Six impressions of $0.002 make $0.012, which crosses the first whole cent, so at least
        // one new total event is expected.
        rig.waitFor("six paid impressions") { events("Ad_Impression_Revenue").size - paid >= 6 }
        assertEquals(0.002, events("Ad_Impression_Revenue").last().params.getDouble("value"), 1e-6)
        assertTrue(events("Total_Ads_Revenue_001").size > totals)
        assertTrue(events("Total_Ads_Revenue_001").last().params.getDouble("value") >= 0.01)
    }
}
