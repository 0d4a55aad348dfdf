package com.galnovo.anytospoofer.monetisation

import com.galnovo.anytospoofer.setUpPhoneForMocking
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.UnlockRecord
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.pay.PayActivity
import org.robolectric.Robolectric
import com.galnovo.anytospoofer.net.bean.other.BatteryOptimizeRecord
import com.galnovo.anytospoofer.net.bean.other.GoodReviewRecord
import com.galnovo.anytospoofer.net.bean.other.InterAdRecord
import com.galnovo.anytospoofer.net.bean.other.RetentionDialogRecord
import com.galnovo.anytospoofer.net.bean.user.UserInfo
import com.galnovo.anytospoofer.util.SettingsStore
import network.RetrofitManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import java.time.Duration

/** The backend replacement and a phone set up for mocking, shared by the monetisation tests. */
class Rig {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val server = BackendServer.start(0, Paths.get("stubs/backend"))

    init {
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        // The settings store outlives one test's application: each test starts as a fresh install.
        SettingsStore.userInfo = UserInfo()
        SettingsStore.unlockRecord = UnlockRecord()
        SettingsStore.retentionDialogRecord = RetentionDialogRecord()
        SettingsStore.batteryOptimizeRecord = BatteryOptimizeRecord()
        SettingsStore.goodReviewRecord = GoodReviewRecord()
        SettingsStore.monetizationModel = "membership"
        SettingsStore.interAdRecord = InterAdRecord()
        BillingClient.clearPurchases()
        setUpPhoneForMocking(app)
    }

    fun stop() {
        // The engine's state outlives the test: its last post must run on this test's main looper.
        FakeGpsManager.stopMock()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    /** Lets [ms] of the main looper's clock pass (button debounces are a second). */
    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and its clock, for debounces and polls) until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** VIP the only way there is: the paywall open and a purchase made by the test's own call. */
    fun buyVip(host: Activity) {
        PayActivity.launch(host, PayScene.FromMeGetPro)
        val pay = Robolectric.buildActivity(PayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("the paywall's billing connection") { pay.binding.rcyVip.adapter!!.itemCount > 0 }
        BillingClient.completePurchase("vip_monthly")
        waitFor("VIP") { UserRepository.isVip() }
    }

    fun dialogIn(host: FragmentActivity, tag: String): Fragment? = host.supportFragmentManager.findFragmentByTag(tag)
}
