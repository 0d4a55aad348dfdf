/*
 * Follows the app from the home screen to PayActivity by three routes and checks the listed
 * packages, what does and does not make the user VIP, and the retention offer shown on leaving.
 * The home MainActivity is built as a field, once per test instance, before the test body runs.
 * openPaywall reads the intents that this activity started and builds PayActivity from the
 * matching one by hand, since Robolectric starts no activity on its own. SettingsStore's daily
 * records for the battery prompt and the retention dialog decide which offers appear, and the last
 * test sets both to the previous day.
 */
package com.galnovo.anytospoofer.monetisation

import android.content.Intent
import android.view.View
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.android.billingclient.api.BillingClient
import com.galnovo.anytospoofer.adapter.VipPackageAdapter
import com.galnovo.anytospoofer.dialog.inapp.RetentionDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.net.bean.other.BatteryOptimizeRecord
import com.galnovo.anytospoofer.net.bean.other.RetentionDialogRecord
import com.galnovo.anytospoofer.repository.FirebaseRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J43 buying VIP on the paywall and J44 the retention offer on leaving it. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val rig = Rig()

    @After
    fun tearDown() = rig.stop()

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Follows the app to the paywall: [open] taps whatever leads there from the home screen. */
    private fun openPaywall(open: () -> Unit): PayActivity {
        open()
        var intent: Intent? = null
        rig.waitFor("the paywall") {
            // Each call takes the next started intent off the queue, so intents for other
            // activities started earlier are dropped while searching for PayActivity.
            intent = shadowOf(main).nextStartedActivity
            intent?.component?.className == PayActivity::class.java.name
        }
        val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        rig.waitFor("the packages") { pay.binding.rcyVip.adapter!!.itemCount == 3 }
        return pay
    }

    private fun prices(pay: PayActivity): List<String> {
        val list = pay.binding.rcyVip
        // A RecyclerView creates view holders only after measure and layout; a width of 1080 px
        // and a height of up to 4000 px give findViewHolderForAdapterPosition rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until 3).map {
            (list.findViewHolderForAdapterPosition(it) as VipPackageAdapter.VipPackageViewHolder).binding.tvPrice.text.toString()
        }
    }

    @Test
    fun paywallListsTheBackendPackagesAndOnlyAPurchaseMakesVip() {
        // The Me tab's Join now.
        val pay = openPaywall {
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_mine
            rig.pass(500)
            main.findViewById<View>(R.id.tvJoinNow)!!.performClick()
        }
        // The backend's weekly, monthly and yearly packages at the billing stand-in's prices
        // (the yearly one with its introductory offer).
        assertEquals(listOf("$3.99", "$9.99", "$19.99"), prices(pay))
        val yearly = pay.binding.rcyVip.findViewHolderForAdapterPosition(2) as VipPackageAdapter.VipPackageViewHolder
        assertEquals("then $39.99 a year", yearly.binding.tvBottomText.text.toString())

        // Subscribe: the stand-in answers unpaid, so the user stays free and on the paywall.
        rig.waitFor("sign-in") { UserRepository.isLoggedIn() }
        pay.binding.tvSubscribe.performClick()
        rig.waitFor("the unpaid answer") { true }
        assertFalse(UserRepository.isVip())
        assertFalse(pay.isFinishing)

        // A purchase made by the test's own call: uploaded, acknowledged and the user is VIP.
        BillingClient.completePurchase("vip_monthly")
        rig.waitFor("VIP") { UserRepository.isVip() }
        rig.waitFor("the paywall to close") { pay.isFinishing }
    }

    @Test
    fun leavingThePaywallOffersTheRetentionDialog() {
        rig.waitFor("remote config") { FirebaseRepository.fetchResult.value == true }
        // The second start of a day offers the ad unlock, whose Get Pro opens the paywall.
        val start = main.findViewById<View>(R.id.toggleMock)!!
        start.performClick()
        // This wait also consumes the first start's paywall intent, so openPaywall below sees only
        // the intent that Get Pro starts.
        rig.waitFor("the first start's paywall") { shadowOf(main).nextStartedActivity != null }
        rig.pass(1_100)
        start.performClick()
        // The offer sits in the location fragment's child fragment manager, not in the activity's.
        val tab = main.supportFragmentManager.findFragmentByTag("locationFragment")!!
        rig.waitFor("the ad unlock offer") { tab.childFragmentManager.findFragmentByTag("AdUnlockDialog") != null }
        val pay = openPaywall {
            (tab.childFragmentManager.findFragmentByTag("AdUnlockDialog") as AdUnlockDialog).binding.tvGetPro.performClick()
        }
        // onBackPressed is deprecated but is called directly, to leave the paywall as a back press
        // would.
        @Suppress("DEPRECATION") pay.onBackPressed()
        rig.waitFor("the retention offer") { rig.dialogIn(pay, "RetentionDialog") != null }
        val offer = rig.dialogIn(pay, "RetentionDialog") as RetentionDialog
        // The second price fills in later than the dialog appears, so the asserts wait for it.
        rig.waitFor("its two prices") { offer.binding.tvPrice2.text.isNotEmpty() }
        assertEquals("$3.99", offer.binding.tvPrice1.text.toString())
        assertEquals("$9.99", offer.binding.tvPrice2.text.toString())
        assertEquals("Billed every month, cancel anytime", offer.binding.tvBottomText2.text.toString())

        // Decline dismisses it; the next back leaves, and today's limit (1) allows no second offer.
        offer.binding.tvDecline.performClick()
        rig.waitFor("the offer to close") { rig.dialogIn(pay, "RetentionDialog") == null }
        @Suppress("DEPRECATION") pay.onBackPressed()
        // With today's limit of one already used, this back press closes the paywall instead of
        // offering again.
        rig.waitFor("the paywall to close") { pay.isFinishing }
    }

    @Test
    fun aDaysFirstChecksShowTheBatteryPromptAndTheRetentionOffer() {
        // Looks up BatteryOptimizeDialog in a given home screen's location fragment, so both the
        // field's screen and the new one can be checked.
        val prompt = { home: MainActivity -> home.supportFragmentManager.findFragmentByTag("locationFragment")!!.childFragmentManager.findFragmentByTag("BatteryOptimizeDialog") }
        // The field's screen runs today's checks first, so the records set below overwrite what
        // those checks stored.
        rig.waitFor("today's checks, remote config and sign-in") { prompt(main) != null && FirebaseRepository.fetchResult.value == true && UserRepository.isLoggedIn() }
        // Both were shown yesterday; today's rewarded-ad unlocks are used up.
        val yesterday = System.currentTimeMillis() - 86_400_000L
        SettingsStore.batteryOptimizeRecord = BatteryOptimizeRecord(1, yesterday)
        SettingsStore.retentionDialogRecord = RetentionDialogRecord(1, yesterday)
        // join() makes each consumption finish before the next one starts and before the new home
        // screen reads the count.
        runBlocking { repeat(3) { UnlockManager.consumeRewardAdUnlockCount().join() } }
        // A new home screen, created after the records were rewound, runs the daily checks again
        // and shows the battery prompt.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rig.waitFor("the battery prompt") { prompt(home) != null }
        // The paywall is still opened from the field's screen, through its Me tab.
        val pay = openPaywall {
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_mine
            rig.pass(500)
            main.findViewById<View>(R.id.tvJoinNow)!!.performClick()
        }
        @Suppress("DEPRECATION") pay.onBackPressed()
        rig.waitFor("the retention offer") { rig.dialogIn(pay, "RetentionDialog") != null }
    }
}
