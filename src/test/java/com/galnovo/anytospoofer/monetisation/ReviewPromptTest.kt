/*
 * Checks when ReviewDialog, the rate-us prompt, appears: not on the first mock start but on the
 * second. When the second start comes from ManualLocateActivity, the prompt appears only once
 * MainActivity is resumed. Both tests make the user VIP before starting. The first test also rates
 * five stars and expects a view intent for the store listing and the per-version flag to be
 * cleared.
 */
package com.galnovo.anytospoofer.monetisation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.dialog.inapp.ReviewDialog
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.single.ManualLocateActivity
import com.galnovo.anytospoofer.util.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import org.robolectric.Shadows.shadowOf

/** J48: the second mock brings up the rate-us prompt; five stars open the store listing. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
class ReviewPromptTest {
    private val rig = Rig()

    @After
    fun tearDown() = rig.stop()

    @Test
    fun secondMockAsksForARatingAndFiveStarsOpenTheListing() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rig.buyVip(main)
        // The phone has the Play Store, which opens store listings.
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        // Registers an activity that accepts https view intents for play.google.com, so the
        // listing intent resolves on the test device.
        shadowOf(main.packageManager).addActivityIfNotPresent(store)
        shadowOf(main.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
            addDataAuthority("play.google.com", null)
        })
        val start = main.findViewById<View>(R.id.toggleMock)!!
        start.performClick()
        rig.waitFor("the first mock") { start.isSelected }
        rig.pass(1_100)
        start.performClick()
        rig.waitFor("the mock to stop") { !start.isSelected }
        // Stopping the first mock brings no prompt; only the next start does.
        assertEquals(null, rig.dialogIn(main, "ReviewDialog"))
        rig.pass(1_100)
        start.performClick()
        rig.waitFor("the rate-us prompt") { rig.dialogIn(main, "ReviewDialog") != null }

        val stars = (rig.dialogIn(main, "ReviewDialog") as ReviewDialog).binding.rateStar
        // Gives the rating bar a size of 500 by 100 px; a touch at x = 480 is 96% of the way
        // across, which lands in the fifth of five equal stars.
        stars.layout(0, 0, 500, 100)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down time and event time are the same and metastate is 0; a down followed by an up
            // makes one tap.
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 480f, 50f, 0))
        }
        rig.waitFor("the prompt to act") { rig.dialogIn(main, "ReviewDialog") == null }
        // Drains every started activity and keeps the last one; last() throws if none was started.
        val listing = generateSequence { shadowOf(main).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, listing.action)
        assertEquals("play.google.com", listing.data!!.host)
        // A five-star rating clears the flag that would show the prompt again in this version.
        assertFalse(SettingsStore.goodReviewRecord.needToShowThisVersion)
    }

    @Test
    fun aSecondMockFromManualLocateAsksOnceHomeIsBackInFront() {
        // The controller is kept so the home screen's lifecycle can be stepped while
        // ManualLocateActivity is in front.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        rig.buyVip(main)
        val start = main.findViewById<View>(R.id.toggleMock)!!
        start.performClick()
        rig.waitFor("the first mock") { start.isSelected }
        main.findViewById<View>(R.id.ivGoToLocation)!!.performClick()
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.last()
        val manual = Robolectric.buildActivity(ManualLocateActivity::class.java, intent).setup().get()
        // Home goes to the background as it would once ManualLocateActivity covers it.
        home.pause().stop().saveInstanceState(Bundle())
        manual.binding.editTextLatitude.setText("48.8584")
        manual.binding.editTextLongitude.setText("2.2945")
        rig.pass(1_100)
        manual.binding.clSearch.performClick()
        rig.waitFor("the second mock") { manual.isFinishing }
        rig.pass(1_000)
        // No prompt appears while home is stopped, even a second after the second mock.
        assertEquals(null, rig.dialogIn(main, "ReviewDialog"))
        // Restart and resume bring home back to the front, where the prompt is then expected.
        home.restart().resume()
        rig.waitFor("the rate-us prompt") { rig.dialogIn(main, "ReviewDialog") != null }
    }
}
