/*
 * Drives the floating controls under Robolectric with a stub backend, a fresh user with no
 * unlocks, a phone set up for mocking and a shadowed LocationManager. Tests open the mode chooser
 * from the Location tab or its overlay and pass through the paywall and a rewarded-ad unlock. They
 * then check the joystick, pad and side-bar windows and the GPS fixes these produce. Background
 * work runs on real threads, so waitFor alternates idling the main looper with short real sleeps.
 * FloatViewManager's dialogs are shared between tests, so tearDown dismisses all four and stops
 * mocking.
 */
package com.galnovo.anytospoofer.dialog.overlay

import com.galnovo.anytospoofer.setUpPhoneForMocking
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.OperationModeDialog
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.FloatViewManager
import com.galnovo.anytospoofer.manager.TestProviderShadowLocationManager
import com.galnovo.anytospoofer.manager.UnlockRecord
import com.galnovo.anytospoofer.net.bean.user.UserInfo
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.PaywallAction
import com.galnovo.anytospoofer.ui.pay.PayActivity
import com.galnovo.anytospoofer.ui.single.LocationFragment
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import network.RetrofitManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import java.nio.file.Paths
import java.time.Duration

/** J22-J26: the floating controls, from the Location tab and over other apps. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestProviderShadowLocationManager::class])
class FloatingControlsTest {
    private lateinit var server: BackendServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val gps get() = app.getSystemService(LocationManager::class.java)!!

    @Before
    fun setUp() {
        // FloatViewManager's windows outlive a test, as they outlive a screen in the app; Android
        // has one window manager a process, so they keep theirs (Robolectric makes one a test).
        val windows = FloatViewManager.operationModeDialog.window!!.windowManager
        // Makes the process default the WindowManagerGlobal that the shared dialogs already use,
        // so windows shown in this test and earlier ones belong to one manager.
        ReflectionHelpers.setStaticField(
            WindowManagerGlobal::class.java, "sDefaultWindowManager",
            ReflectionHelpers.getField<WindowManagerGlobal>(windows, "mGlobal")
        )
        // What AndroidUtilCode's own start-up provider does in each app process.
        Utils.init(app)
        // Port 0 picks a free port; the property makes RetrofitManager rebuild its service for
        // this test's server, and tearDown clears it again.
        server = BackendServer.start(0, Paths.get("stubs/backend"))
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        // A fresh install: no VIP, no unlock used today.
        SettingsStore.userInfo = UserInfo()
        SettingsStore.unlockRecord = UnlockRecord()
        // Blocks until the user info is fetched, so it is in place before any test clicks start.
        runBlocking { UserRepository.refreshUserBaseInfo() }
        // The phone set-up the joystick button checks: GPS, overlay, developer options, mock app.
        ShadowSettings.setCanDrawOverlays(true)
        setUpPhoneForMocking(app)
    }

    @After
    fun tearDown() {
        // Dismisses all four shared overlay dialogs and stops the mock, so the next test starts
        // with none showing and no engine running.
        FloatViewManager.run {
            listOf(operationModeDialog, joyStickDialog, remoteControlDialog, sideBarControlDialog)
        }.forEach { it.dismiss() }
        FakeGpsManager.stopMock()
        // Lets the engine's last posted state land, so no LiveData post is left pending.
        Thread.sleep(300)
        idle()
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 250 rounds of 50 ms looper time plus 20 ms real sleep; the check after the loop
        // fails the test with the given message.
        repeat(250) {
            if (condition()) return
            idle(50)
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    private fun startMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also {
            idle()
            // Drains every intent queued during start-up, so later checks see only intents the
            // test causes.
            while (shadowOf(app).nextStartedActivity != null) continue
        }

    /** Opens the mode chooser from the Location tab's joystick button. */
    private fun openChooser(main: MainActivity): OperationModeDialog {
        idle(1100)
        main.findViewById<View>(R.id.ivJoySticker)!!.performClick()
        idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<LocationFragment>().single()
        // The chooser is shown in the LocationFragment's child fragment manager under the tag
        // OperationModeDialog.
        return tab.childFragmentManager.findFragmentByTag("OperationModeDialog") as OperationModeDialog
    }

    /** Watches the rewarded ad the AdUnlockDialog offers and waits for the local unlock. */
    private fun watchAd(manager: FragmentManager) {
        waitFor("ad unlock dialog") { manager.findFragmentByTag("AdUnlockDialog") != null }
        (manager.findFragmentByTag("AdUnlockDialog") as AdUnlockDialog).binding.tvWatchAd.performClick()
        // The reward is in once the stored unlock record shows one remaining ad unlock.
        waitFor("ad unlock recorded") { SettingsStore.unlockRecord.adUnlockRemainTimes == 1 }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Null until a GPS fix exists, which is why the waits fall back to 0.0.
     */
    private fun lastFix() = gps.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    @Test
    fun j22_locationTabChooserStoresInputAndShowsControls() {
        val main = startMain().get()
        var chooser = openChooser(main)
        chooser.binding.etDistance.setText("250")
        chooser.binding.clStart1.performClick()
        // The first start of the day goes to the paywall with the first-unlock offer.
        waitFor("paywall") { shadowOf(main).peekNextStartedActivity() != null }
        val pay = shadowOf(main).nextStartedActivity
        // The paywall is started from MainActivity with the first-unlock flag set, and the typed
        // distance is stored even though the start was gated.
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getBooleanExtra(PayActivity.EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false))
        assertEquals(250, SettingsStore.clickDistance)

        // Then a rewarded ad unlocks the next start: the pad and the side bar.
        idle(1100)
        // This click is gated again and brings up the ad offer; after watchAd, the next click
        // starts mode 1.
        chooser.binding.clStart1.performClick()
        watchAd(chooser.childFragmentManager)
        idle(1100)
        chooser.binding.clStart1.performClick()
        waitFor("pad shown") { FloatViewManager.remoteControlDialog.isShowing }
        assertTrue(FloatViewManager.sideBarControlDialog.isShowing)
        assertFalse(FloatViewManager.joyStickDialog.isShowing)

        // Start 2 stores the speed and swaps the pad for the joystick.
        chooser = openChooser(main)
        chooser.binding.etJoystickSpeed.setText("30")
        chooser.binding.clStart2.performClick()
        watchAd(chooser.childFragmentManager)
        // The typed speed is already stored though the joystick is not yet shown.
        assertEquals(30, SettingsStore.joystickSpeed)
        idle(1100)
        chooser.binding.clStart2.performClick()
        waitFor("joystick shown") { FloatViewManager.joyStickDialog.isShowing }
        assertTrue(FloatViewManager.sideBarControlDialog.isShowing)
        assertFalse(FloatViewManager.remoteControlDialog.isShowing)
    }

    @Test
    fun j23_holdingTheJoystickEastMovesEastUntilRelease() {
        SettingsStore.joystickSpeed = 50
        FakeGpsManager.updateCurrentLatLng(LatLng(40.0, 10.0))
        FloatViewManager.joyStickDialog.show()
        idle()
        val stick = FloatViewManager.joyStickDialog.binding.myJoyStickView
        val cx = stick.width / 2f
        val cy = stick.height / 2f
        touch(stick, MotionEvent.ACTION_DOWN, cx, cy)
        // A third of the width right of centre and level with it points due east, so longitude
        // should grow while latitude stays at 40 within 1e-4.
        touch(stick, MotionEvent.ACTION_MOVE, cx + stick.width / 3f, cy)
        waitFor("moved east") { (lastFix()?.longitude ?: 0.0) > 10.0005 }
        assertEquals(40.0, lastFix()!!.latitude, 1e-4)

        touch(stick, MotionEvent.ACTION_UP, cx + stick.width / 3f, cy)
        // After release, 400 ms of real time lets the last update land, then 600 ms more must
        // leave the longitude unchanged.
        Thread.sleep(400)
        val stopped = lastFix()!!.longitude
        Thread.sleep(600)
        assertEquals(stopped, lastFix()!!.longitude, 1e-9)
    }

    @Test
    fun j24_padTapJumpsOneClickDistanceNorth() {
        SettingsStore.clickDistance = 1000
        FakeGpsManager.updateCurrentLatLng(LatLng(40.0, 10.0))
        FloatViewManager.remoteControlDialog.show()
        idle()
        val pad = FloatViewManager.remoteControlDialog.binding.remoteControlView
        // A point a tenth of the height down on the centre line lies outside the handle, straight
        // above the centre; down and up with no looper time between keep the long-press Runnable
        // from firing, so this is a short tap.
        touch(pad, MotionEvent.ACTION_DOWN, pad.width / 2f, pad.height * 0.1f)
        touch(pad, MotionEvent.ACTION_UP, pad.width / 2f, pad.height * 0.1f)
        // 1000 m north is 1000 / 111195 degrees of latitude.
        waitFor("jumped north") { (lastFix()?.latitude ?: 0.0) > 40.005 }
        assertEquals(40.0 + 1000 / 111195.0, lastFix()!!.latitude, 1e-5)
        assertEquals(10.0, lastFix()!!.longitude, 1e-9)
    }

    @Test
    fun j25_sideBarZoomsAndClosesTheControl() {
        FloatViewManager.sideBarControlDialog.show()
        FloatViewManager.joyStickDialog.show()
        idle()
        val bar = FloatViewManager.sideBarControlDialog.binding
        val stick = FloatViewManager.joyStickDialog.binding.myJoyStickView
        // Each zoom click changes the stick's layout width by 20, so one in and two out leave it
        // 20 below the start.
        val width = stick.layoutParams.width
        bar.ivZoomIn.performClick()
        assertEquals(width + 20, stick.layoutParams.width)
        bar.ivZoomOut.performClick()
        bar.ivZoomOut.performClick()
        assertEquals(width - 20, stick.layoutParams.width)

        bar.ivClose.performClick()
        idle()
        assertFalse(FloatViewManager.joyStickDialog.isShowing)
        assertFalse(FloatViewManager.sideBarControlDialog.isShowing)
    }

    @Test
    fun j26_chooserOverlayBouncesGatesThroughMainAndStartsTheJoystick() {
        val controller = startMain()
        val main = controller.get()
        // The side bar's home button shows the chooser as an overlay window, outside any activity.
        FloatViewManager.sideBarControlDialog.show()
        idle()
        FloatViewManager.sideBarControlDialog.binding.ivHome.performClick()
        idle()
        var chooser = FloatViewManager.operationModeDialog
        assertTrue(chooser.isShowing)

        // The first start of the day: MainActivity takes it to the paywall, flag and all.
        chooser.binding.etDistance.setText("300")
        chooser.binding.tvStart1.performClick()
        // The overlay chooser dismisses itself and starts MainActivity with a PaywallAction;
        // bounce checks that intent and newIntent hands it to the running activity, which opens
        // the paywall.
        waitFor("bounced to main") { !chooser.isShowing }
        assertEquals(300, SettingsStore.clickDistance)
        controller.newIntent(bounce(PaywallAction.NavToVipPage(PayScene.ManipulatorStart, true)))
        idle()
        val pay = shadowOf(main).nextStartedActivity
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getBooleanExtra(PayActivity.EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false))

        // Next: the ad offer opens in MainActivity, and its reward unlocks the joystick.
        chooser.show()
        idle()
        chooser.binding.etJoystickSpeed.setText("40")
        chooser.binding.tvStart2.performClick()
        waitFor("bounced to main") { !chooser.isShowing }
        // This time the action is the ad offer, so the reward dialog opens in MainActivity's own
        // fragment manager.
        controller.newIntent(bounce(PaywallAction.LimitedAdUnlockDialog(3)))
        idle()
        watchAd(main.supportFragmentManager)
        chooser = FloatViewManager.operationModeDialog
        chooser.show()
        idle(1100)
        chooser.binding.tvStart2.performClick()
        waitFor("joystick shown") { FloatViewManager.joyStickDialog.isShowing }
        assertTrue(FloatViewManager.sideBarControlDialog.isShowing)
        assertEquals(40, SettingsStore.joystickSpeed)
    }

    /** The intent the chooser sent, as Android hands it to the running MainActivity. */
    private fun bounce(expected: PaywallAction): Intent {
        // Pops the last intent the app started, checks that it targets MainActivity with the
        // expected action under HOME_EVENT_KEY, and returns it for newIntent.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, sent.component!!.className)
        assertEquals(expected, sent.getParcelableExtra<PaywallAction>(MainActivity.HOME_EVENT_KEY))
        return sent
    }
}
