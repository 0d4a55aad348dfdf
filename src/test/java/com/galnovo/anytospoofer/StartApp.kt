/*
 * Launches the app the way its launcher would under Robolectric, pointed at a local stub backend
 * started once for the class. It then steps through the splash, the three guide pages and the
 * paywall, printing each activity's class name and visible texts. next() takes the intent the
 * current screen started, shows that activity and prints it.
 */
package com.galnovo.anytospoofer

import android.app.Activity
import backend.BackendServer
import com.galnovo.anytospoofer.start.idleFor
import com.galnovo.anytospoofer.start.nextStarted
import com.galnovo.anytospoofer.start.show
import com.galnovo.anytospoofer.start.texts
import com.galnovo.anytospoofer.ui.common.SplashActivity
import com.galnovo.anytospoofer.ui.guide.GuideActivity
import com.galnovo.anytospoofer.ui.guide.GuideFragment
import com.galnovo.anytospoofer.ui.pay.PayActivity
import network.RetrofitManager
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths

/**
 * The README's start: runs the backend replacement, launches the app from the manifest's launcher
 * intent under Robolectric and walks its first screens, printing each (activity, visible texts).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun backend() {
            // Port 0 lets the server pick a free port; the property is set before the app starts
            // so RetrofitManager builds its service for this server.
            server = BackendServer.start(0, Paths.get("stubs/backend"))
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun print(activity: Activity) =
        println("== ${activity.javaClass.name}\n   ${texts(activity.window.decorView).joinToString(" | ")}")

    private fun <T : Activity> next(): T = show<T>(nextStarted()!!).also { print(it) }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val splash = show<SplashActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        print(splash)
        // Accepting the agreement and then idling 14000 ms lets the splash move on before the
        // guide is taken as the next started activity.
        splash.binding.tvAgree.performClick()
        print(splash)
        idleFor(14_000)
        val guide = next<GuideActivity>()
        // Each guide page's next button is clicked in turn, picked by position since several
        // GuideFragments can be attached at once; the third click leaves the guide, so it is not
        // printed again.
        for (page in 0..2) {
            guide.supportFragmentManager.fragments.filterIsInstance<GuideFragment>()
                .first { it.position == page }.binding.tvNext.performClick()
            idleFor(500)
            if (page < 2) print(guide)
        }
        next<PayActivity>().binding.ivClose.performClick()
        next<Activity>()
    }
}
