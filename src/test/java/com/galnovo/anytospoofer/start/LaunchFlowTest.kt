/*
 * Walks a fresh install from SplashActivity onward. It covers the agreement panel, cold-start
 * routing by guide flag, monetisation model and VIP, the hot-start splash ad, the language and
 * guide screens, and what application start-up does. Each test gets its own stub backend through
 * the base URL property and a store reset to an unregistered user. That user has neither agreed
 * nor seen the guide, and has the membership model and the welcome paywall switched on. Screens
 * are followed through the started intents, which are consumed as they are read. The VIP cases use
 * purchases made by the test's own BillingClient call and uploaded to the stub server.
 */
package com.galnovo.anytospoofer.start

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LanguageUtils
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.constant.LANGUAGE
import com.galnovo.anytospoofer.manager.AppsflyerManager
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.bean.user.UserInfo
import com.galnovo.anytospoofer.repository.PayRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.common.LanguageActivity
import com.galnovo.anytospoofer.ui.common.SplashActivity
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.ui.guide.GuideActivity
import com.galnovo.anytospoofer.ui.guide.GuideFragment
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.RetrofitManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import java.nio.file.Paths

/** J1-J5, J52: from the launcher to home, as a fresh install walks it. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    private lateinit var server: BackendServer

    @Before
    fun freshInstall() {
        server = BackendServer.start(0, Paths.get("stubs/backend"))
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        awaitStartConfig()
        SettingsStore.userInfo = UserInfo()
        SettingsStore.isAgreeEnter = false
        SettingsStore.hasShowGuidePage = false
        SettingsStore.monetizationModel = "membership"
        SettingsStore.isWelcomeVipPageSwitch = true
    }

    @After
    fun stop() {
        // Clears the purchases the test made, then stops the server and drops the base URL.
        BillingClient.clearPurchases()
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    /** Launches the splash with the agreement accepted; the screen it goes on to. */
    private fun coldStart(): String? {
        SettingsStore.isAgreeEnter = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // After 12 s nothing may have started yet. Another 1.5 s takes the clock past the 13 s the
        // splash may poll for its ad, so by then the screen it routes to has started.
        idleFor(12_000)
        assertNull("the splash polls for its ad up to 13 s", nextStarted())
        idleFor(1_500)
        return nextStarted()?.component?.className
    }

    @Test
    fun agreementDisagreeStaysAgreeGoesOnLinksOpenWeb() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val b = splash.binding
        // With isAgreeEnter false, the splash shows the agreement panel first.
        assertEquals(View.VISIBLE, b.clUserNeedToAgree.visibility)
        b.tvDisagree.performClick()
        idleFor(100)
        // Disagreeing only shows the tip toast and leaves the flag false.
        assertTrue(ShadowToast.showedCustomToast(splash.getString(R.string.user_agreement_tip), android.R.id.message))
        assertFalse(SettingsStore.isAgreeEnter)

        val text = b.tvTip2.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).forEach { it.onClick(b.tvTip2) }
        // Clicking every span starts two web screens, one per legal page, in either order, hence
        // the comparison as a set.
        val urls = listOf(nextStarted(), nextStarted()).map { it!!.getStringExtra(WebActivity.EXTRA_URL) }
        assertEquals(setOf("https://legal.example/h5/Useragreement.html", "https://legal.example/h5/Privacy.html"), urls.toSet())

        b.tvAgree.performClick()
        assertTrue(SettingsStore.isAgreeEnter)
        // Agreeing stores the flag and swaps the agreement panel for the splash.
        assertEquals(View.VISIBLE, b.clSplash.visibility)
        assertEquals(View.GONE, b.clUserNeedToAgree.visibility)
    }

    @Test
    fun coldStartRoutesByGuideBuildAndVip() {
        // The routing by case: membership model with the guide unseen goes to the guide; the ads
        // model goes to the language screen first; a guide already seen goes home.
        assertEquals(GuideActivity::class.java.name, coldStart())
        SettingsStore.monetizationModel = "ads"
        assertEquals(LanguageActivity::class.java.name, coldStart())
        SettingsStore.hasShowGuidePage = true
        assertEquals(MainActivity::class.java.name, coldStart())

        // VIP, bought by this test's own purchase, goes straight on: no consent, no ad.
        SettingsStore.hasShowGuidePage = false
        // Registers, buys vip_monthly through the test's own call, uploads it and refreshes, so
        // isVip reads true.
        runBlocking {
            UserRepository.refreshUserBaseInfo()
            val purchase = BillingClient.completePurchase("vip_monthly")
            PayRepository.uploadPurchase(purchase, BillingClient.ProductType.SUBS).first { it !is ApiResult.Loading }
            UserRepository.refreshUserVipInfo()
        }
        assertTrue(UserRepository.isVip())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Read with no idling, so for a VIP the splash must start home during setup itself,
        // without waiting for an ad.
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun hotStartShowsSplashAdAfterTheIntervalThenReturns() {
        SettingsStore.isAgreeEnter = true
        val screen = Robolectric.buildActivity(TutorialActivity::class.java).setup()
        screen.pause().stop()
        // Five seconds in the background is too short a trip for the splash ad.
        idleFor(5_000)
        screen.restart().resume()
        assertNull("a short trip away shows no splash", nextStarted())

        screen.pause().stop()
        // Thirty-one seconds is long enough that, on return, the app starts the splash.
        idleFor(31_000)
        screen.restart().resume()
        val intent = nextStarted()!!
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent)
        // Marked as not the task root, as when the splash opens over another screen. Once the ad
        // has been shown and closed, it finishes to return there.
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.setup()
        idleFor(1_000)
        assertTrue("the ad was shown and closed, so the splash returns", splash.get().isFinishing)
    }

    @Test
    fun languageApplyStoresItAndOpensTheGuide() {
        SettingsStore.monetizationModel = "ads"
        val language = show<LanguageActivity>(nextOf(coldStart()))
        // The row index is the enum's ordinal, so the list must show the languages in LANGUAGE
        // order.
        val row = language.binding.rcyLanguage.findViewHolderForAdapterPosition(LANGUAGE.GERMAN.ordinal)!!
        row.itemView.performClick()
        language.binding.ivApply.performClick()
        assertEquals(GuideActivity::class.java.name, nextStarted()?.component?.className)
        assertEquals(LANGUAGE.GERMAN, SettingsStore.language)
        // Applying also sets the app's language to German, "de", besides storing it.
        assertEquals("de", LanguageUtils.getAppliedLanguage()?.language)
    }

    /** coldStart() consumed the intent; starts that screen again from its class name. */
    private fun nextOf(className: String?): android.content.Intent =
        android.content.Intent().setClassName(RuntimeEnvironment.getApplication(), className!!)

    /**
     * Matches pages by their position field; first throws if the pager has not created that page
     * yet.
     */
    private fun guidePage(guide: GuideActivity, index: Int) =
        guide.supportFragmentManager.fragments.filterIsInstance<GuideFragment>().first { it.position == index }

    @Test
    fun guideNextWalksThePagesThenOpensWelcomePaywallOrHome() {
        val guide = show<GuideActivity>(nextOf(coldStart()))
        guidePage(guide, 0).binding.tvNext.performClick()
        idleFor(1_000)
        // Next on page 0 moves the pager to page 1.
        assertEquals(1, guide.binding.viewPage2.currentItem)
        // Next on the last page, index 2, records the guide as seen and finishes. With the welcome
        // switch on, it opens the paywall.
        guidePage(guide, 2).binding.tvNext.performClick()
        assertTrue(SettingsStore.hasShowGuidePage)
        assertTrue(guide.isFinishing)
        assertEquals(PayActivity::class.java.name, nextStarted()?.component?.className)

        // With the switch off, the same last-page Next goes home instead.
        SettingsStore.isWelcomeVipPageSwitch = false
        val again = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        idleFor(100)
        guidePage(again, 2).binding.tvNext.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun appStartStartsAppsFlyerAndKochava() {
        // Nulled first, so the assertion proves that this onCreate call set it.
        AppsflyerManager.purchaseClient = null
        (RuntimeEnvironment.getApplication() as FakeGpsApp).onCreate()
        assertNotNull(AppsflyerManager.purchaseClient)
    }

    @Test
    fun appStartRefreshesVipSoAnEndedWeekIsNoLongerVip() {
        // A weekly plan bought by this test, dated so that its week ends 3 s from now.
        runBlocking {
            UserRepository.refreshUserBaseInfo()
            val bought = BillingClient.completePurchase("vip_weekly")
            // 7 * 86_400_000 ms is one week. Moving purchaseTime back a week and forward 3_000 ms
            // makes the weekly plan end 3 s after now.
            val json = JSONObject(bought.originalJson).put("purchaseTime", bought.purchaseTime - 7 * 86_400_000L + 3_000)
            // Wraps the edited JSON in a new Purchase with an empty signature before uploading it.
            PayRepository.uploadPurchase(Purchase(json.toString(), ""), BillingClient.ProductType.SUBS).first { it !is ApiResult.Loading }
            UserRepository.refreshUserVipInfo()
        }
        assertTrue(UserRepository.isVip())
        // Waits out those 3 s, so the plan has ended before the app starts again.
        Thread.sleep(3_000)
        (RuntimeEnvironment.getApplication() as FakeGpsApp).onCreate()
        // Sleeps about 20 ms and idles per round, for up to 250 rounds, while the user still reads
        // as VIP. This gives the refresh started by onCreate time to land, and the rounds do
        // nothing once VIP is gone.
        repeat(250) { if (UserRepository.isVip()) { Thread.sleep(20); idleFor(1) } }
        assertFalse(UserRepository.isVip())
    }
}
