/*
 * Presses the Location tab's start button on a MainActivity built against Rig's stub backend, then
 * follows what the unlock gate opens: the paywall intent, the rewarded-ad offer in the tab's or
 * the paywall's fragment manager, and the battery prompt. Rig is declared before the activity, and
 * field initialisers run in order, so the store is reset and the base URL is set before
 * MainActivity is set up. Each screen or dialog is awaited by polling with Rig.waitFor. Presses
 * are spaced with Rig.pass so the button's one-second debounce does not swallow them.
 */
package com.galnovo.anytospoofer.monetisation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.BatteryOptimizeDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import org.robolectric.Shadows.shadowOf

/** J41 the unlock gate, J42 the rewarded-ad unlock and J49 the battery prompt, from the Location tab's start button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
class UnlockGateTest {
    private val rig = Rig()
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * A getter, so each use looks the tab up again; the !! fails the test if no fragment carries
     * that tag.
     */
    private val tab get() = main.supportFragmentManager.findFragmentByTag("locationFragment")!!

    @After
    fun tearDown() = rig.stop()

    private fun pressStart() = main.findViewById<View>(R.id.toggleMock)!!.performClick()

    /**
     * Each poll pops one started intent, so any other intents are dropped on the way. The
     * paywall's intent is kept and returned, so callers can read its extras or build the screen
     * from it.
     */
    private fun awaitPaywall(): Intent {
        var started: Intent? = null
        rig.waitFor("the paywall") {
            started = shadowOf(main).nextStartedActivity
            started?.component?.className == PayActivity::class.java.name
        }
        return started!!
    }

    @Test
    fun firstStartOfEachDayIsTheDailyUnlockAndTheNextNeedsAnAd() {
        pressStart()
        // On a fresh install the first start opens the paywall flagged as the first unlock of
        // today.
        assertTrue(awaitPaywall().getBooleanExtra(PayActivity.EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false))

        // The next day (the stored record is a day old): its first start is the daily unlock again.
        val record = SettingsStore.unlockRecord
        // 86_400_000 ms is 24 hours, so the stored unlock now looks like yesterday's.
        SettingsStore.unlockRecord = record.copy(unlockTimeStamp = record.unlockTimeStamp - 86_400_000L)
        // 1100 ms is more than the one-second debounce, so the next press is handled.
        rig.pass(1100)
        pressStart()
        assertTrue(awaitPaywall().getBooleanExtra(PayActivity.EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false))

        // The second start of that day offers the server's rewarded-ad unlocks.
        rig.pass(1100)
        pressStart()
        rig.waitFor("the ad unlock dialog") { tab.childFragmentManager.findFragmentByTag("AdUnlockDialog") != null }
        val dialog = tab.childFragmentManager.findFragmentByTag("AdUnlockDialog") as AdUnlockDialog
        // "3" is the count of rewarded-ad unlocks the stub server reports as remaining.
        assertEquals("3", dialog.binding.tvRemainTimes.text.toString())
    }

    @Test
    fun watchingTheRewardedAdUnlocksTheRestOfTheDay() {
        pressStart()
        val pay = Robolectric.buildActivity(PayActivity::class.java, awaitPaywall()).setup().get()
        // Backing out of the paywall is what offers the rewarded ad, inside the paywall's own
        // fragment manager.
        @Suppress("DEPRECATION") pay.onBackPressed()
        rig.waitFor("the ad unlock offer") { rig.dialogIn(pay, "AdUnlockDialog") != null }
        val offer = rig.dialogIn(pay, "AdUnlockDialog") as AdUnlockDialog
        offer.binding.tvWatchAd.performClick()
        rig.waitFor("the paywall to close after the reward") { pay.isFinishing }
        // Polls the server's count until it reads 2. This proves the reward reached the backend,
        // not just that the paywall closed.
        rig.waitFor("the server count to be consumed") {
            runBlocking { UnlockManager.checkRewardAdUnlockTimes() } == 2
        }

        pressStart()
        rig.waitFor("the mock to start") { main.findViewById<View>(R.id.toggleMock)!!.isSelected }
        // With the day unlocked, the press goes straight to mocking and starts no screen, not even
        // the paywall.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun batteryPromptOnceADay() {
        pressStart()
        rig.waitFor("the battery prompt") { tab.childFragmentManager.findFragmentByTag("BatteryOptimizeDialog") != null }
        val prompt = tab.childFragmentManager.findFragmentByTag("BatteryOptimizeDialog") as BatteryOptimizeDialog
        prompt.binding.tvAllow.performClick()
        // nextStartedActivity returns null once the queue is empty, which ends the sequence. The
        // paywall started by the same press is in the list too, hence contains rather than
        // equality.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.contains(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
        rig.waitFor("the prompt to close") { tab.childFragmentManager.findFragmentByTag("BatteryOptimizeDialog") == null }

        // A second start the same day is gated again, but the prompt is not shown again.
        rig.pass(1100)
        pressStart()
        rig.waitFor("the second start to be handled") { tab.childFragmentManager.findFragmentByTag("AdUnlockDialog") != null }
        // The ad offer shows that the second start was still gated, while the absent tag shows the
        // prompt was skipped for the rest of the day.
        assertNull(tab.childFragmentManager.findFragmentByTag("BatteryOptimizeDialog"))
    }
}
