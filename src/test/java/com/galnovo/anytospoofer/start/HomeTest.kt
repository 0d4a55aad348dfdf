/*
 * Builds MainActivity under phone states set through Settings.Global and the app-ops shadow. It
 * then checks the bottom navigation, the developer-options and mock-location prompts, the tutorial
 * screen, the web page, the exit dialog and the choice of in-app update. Each test starts with
 * developer options and mock location both off, the membership model set and the update
 * availability reset. Tests that need home without set-up prompts turn both settings on first.
 * Screens started by a click are read from the started intents and, where the test goes on inside
 * them, passed to show.
 */
package com.galnovo.anytospoofer.start

import android.app.AppOpsManager
import android.content.Context
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.dialog.inapp.ConfigurePhoneDialog
import com.galnovo.anytospoofer.dialog.inapp.DevModeTutorialDialog
import com.galnovo.anytospoofer.dialog.inapp.ExitAppDialog
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.MineFragment
import com.galnovo.anytospoofer.ui.common.SplashActivity
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.ui.route.RouteFragment
import com.galnovo.anytospoofer.ui.single.LocationFragment
import com.galnovo.anytospoofer.ui.teleport.TeleportFragment
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.util.UpdateManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** J6-J11: home and what it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        awaitStartConfig()
        SettingsStore.monetizationModel = "membership"
        AppUpdateManager.setAvailableUpdate(0)
        setPhone(devOptions = false, mockAllowed = false)
    }

    private fun setPhone(devOptions: Boolean, mockAllowed: Boolean) {
        // 1 turns developer options on and 0 turns them off, as the global setting stores them.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, if (devOptions) 1 else 0)
        // MODE_ERRORED denies the mock-location app op for this app's uid and package, and
        // MODE_ALLOWED grants it.
        val mode = if (mockAllowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_MOCK_LOCATION, app.applicationInfo.uid, app.packageName, mode)
    }

    /**
     * Each call sets up a new MainActivity and then idles 500 ms so its start-up work and dialogs
     * can run.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleFor(500) }

    @Test
    fun bottomNavigationShowsEachTab() {
        // Both settings are on, so no set-up prompt covers the tabs.
        setPhone(devOptions = true, mockAllowed = true)
        val main = home()
        val tabs = listOf(
            R.id.navigation_mine to MineFragment::class.java,
            R.id.navigation_route to RouteFragment::class.java,
            R.id.navigation_teleport to TeleportFragment::class.java,
            R.id.navigation_location to LocationFragment::class.java,
        )
        for ((item, fragment) in tabs) {
            main.binding.bottomNavigation.selectedItemId = item
            idleFor(500)
            val shown = main.supportFragmentManager.fragments
                .filter { f -> tabs.any { it.second == f.javaClass } && !f.isHidden }
            assertEquals(listOf(fragment), shown.map { it.javaClass })
        }
    }

    @Test
    fun phoneSetUpAsksForDeveloperOptionsThenMockLocation() {
        val main = home()
        // With both settings off, home still shows its bottom area, with the tutorial dialog over
        // it.
        assertEquals(View.VISIBLE, main.binding.clBottom.visibility)
        val tutorial = main.supportFragmentManager.findFragmentByTag("DevModeTutorialDialog") as DevModeTutorialDialog
        tutorial.binding.tvSet.performClick()
        val settings = shadowOf(main).nextStartedActivityForResult
        // With developer options off, the first step is the device-info settings.
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, settings.intent.action)

        setPhone(devOptions = true, mockAllowed = false)
        // Simulates the return from Settings with RESULT_CANCELED and no data, after developer
        // options were turned on but mock location was left off. The configure dialog then asks
        // for the remaining step.
        shadowOf(main).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        idleFor(500)
        assertTrue(main.supportFragmentManager.findFragmentByTag("ConfigurePhoneDialog") is ConfigurePhoneDialog)
    }

    @Test
    fun tutorialOpensTheSettingThatIsStillOffAndGoesBack() {
        val main = home()
        main.binding.tvTutorial.performClick()
        val tutorial = show<TutorialActivity>(nextStarted()!!)
        tutorial.binding.tvGoToSettings.performClick()
        // With both settings off, the tutorial opens device-info settings. Once developer options
        // are on, it opens the developer settings instead, since mock location is the setting
        // still off.
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, nextStarted()?.action)
        setPhone(devOptions = true, mockAllowed = false)
        tutorial.binding.tvGoToSettings.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, nextStarted()?.action)
        tutorial.binding.ivBack.performClick()
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun webPageLoadsItsUrlAndBackWalksHistory() {
        SettingsStore.isAgreeEnter = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val text = splash.binding.tvTip2.text as Spanned
        // The splash's agreement text holds clickable spans, and the first one opens the user
        // agreement in WebActivity.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(splash.binding.tvTip2)
        val web = show<WebActivity>(nextStarted()!!)
        val page = shadowOf(web.binding.webView)
        assertEquals(app.getString(R.string.user_agreement), web.binding.tvTitle.text.toString())
        assertEquals("https://legal.example/h5/Useragreement.html", page.lastLoadedUrl)
        // The page's own navigation: it opened a link.
        page.pushEntryToHistory("https://legal.example/h5/Useragreement.html")
        page.pushEntryToHistory("https://legal.example/h5/Privacy.html")
        web.binding.ivBack.performClick()
        // With history to go back to, back calls goBack once and leaves the screen open. With none
        // left, the next back finishes the screen.
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
        web.binding.ivBack.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun backOnHomeAsksToExitCancelStaysConfirmExits() {
        setPhone(devOptions = true, mockAllowed = true)
        val main = home()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main.dispatchKeyEvent(back)
        idleFor(500)
        var exit = main.supportFragmentManager.findFragmentByTag("ExitAppDialog") as ExitAppDialog
        exit.binding.tvCancel.performClick()
        idleFor(500)
        assertNull(main.supportFragmentManager.findFragmentByTag("ExitAppDialog"))
        assertFalse(main.isFinishing)

        main.dispatchKeyEvent(back)
        idleFor(500)
        exit = main.supportFragmentManager.findFragmentByTag("ExitAppDialog") as ExitAppDialog
        var exitStatus: Int? = null
        // Replaces the security manager so System.exit can be caught. checkExit records the status
        // and throws instead of ending the JVM, and checkPermission allows everything else,
        // including removing this manager afterwards.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit")
            }
        })
        // The SecurityException from the exit attempt is expected. finally removes the manager
        // even if something else is thrown.
        try {
            exit.binding.tvConfirm.performClick()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        // Confirm must call System.exit with status 0.
        assertEquals(0, exitStatus)
    }

    @Test
    fun updateRunsImmediateWhenAllowedElseFlexible() {
        setPhone(devOptions = true, mockAllowed = true)
        // With both update types allowed, home must take the immediate flow, so isFlexibleUpdate
        // stays false. With only flexible allowed, it must take the flexible flow.
        AppUpdateManager.setAvailableUpdate(2, AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE)
        home()
        assertFalse(UpdateManager.isFlexibleUpdate)
        AppUpdateManager.setAvailableUpdate(2, AppUpdateType.FLEXIBLE)
        home()
        assertTrue(UpdateManager.isFlexibleUpdate)
    }
}
