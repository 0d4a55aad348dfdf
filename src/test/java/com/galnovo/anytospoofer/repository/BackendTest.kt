/*
 * Calls the user and pay repositories against a BackendServer on a free local port, reached
 * through the base URL system property, so every request goes through the app's own networking.
 * Each test gets its own server and an empty UserInfo in the store. The tests cover registration,
 * VIP from a purchase the test makes, an idempotent restore, the system config, the remote config,
 * and how a refused signature and an HTTP error reach the caller.
 */
package com.galnovo.anytospoofer.repository

import android.os.Looper
import com.android.billingclient.api.BillingClient
import backend.BackendServer
import com.galnovo.anytospoofer.net.base.ApiException
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.bean.SystemConfig
import com.galnovo.anytospoofer.net.bean.user.UserInfo
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.RetrofitManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class BackendTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which server.port() then reports for the URL.
        server = BackendServer.start(0, Paths.get("stubs/backend"))
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/")
        // The store outlives one test, so this starts each test unregistered.
        SettingsStore.userInfo = UserInfo()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY)
    }

    @Test
    fun freshInstallRegistersAndVipFollowsTheServer() = runBlocking {
        assertTrue(UserRepository.refreshUserBaseInfo() is ApiResult.Success)
        val user = SettingsStore.userInfo
        assertNotEquals("", user.uid)
        assertNotEquals("", user.token)

        assertTrue(UserRepository.refreshUserVipInfo() is ApiResult.Success)
        assertFalse(UserRepository.isVip())

        // first skips the Loading emissions and takes the first real result, success or error.
        val packages = PayRepository.fetchVipPackages("1", "A").first { it !is ApiResult.Loading }
        val ids = (packages as ApiResult.Success).data.list.map { it.productId }
        assertEquals(listOf("vip_weekly", "vip_monthly", "vip_yearly"), ids)

        // Only the test's own call buys; the app uploads that purchase to the server.
        val purchase = BillingClient.completePurchase("vip_monthly")
        // This uploaded purchase is what makes the next refreshUserVipInfo report VIP.
        val upload = PayRepository.uploadPurchase(purchase, BillingClient.ProductType.SUBS)
            .first { it !is ApiResult.Loading }
        assertEquals(1, (upload as ApiResult.Success).data.is_use)
        UserRepository.refreshUserVipInfo()
        assertTrue(UserRepository.isVip())
        // The purchase must attach to the uid registered above rather than to a new user.
        assertEquals(user.uid, SettingsStore.userInfo.uid)

        // The same purchase again (a restore) is acknowledged but adds no time.
        val end = SettingsStore.userInfo.end_time
        val again = PayRepository.uploadPurchase(purchase, BillingClient.ProductType.SUBS)
            .first { it !is ApiResult.Loading }
        assertEquals(1, (again as ApiResult.Success).data.is_use)
        UserRepository.refreshUserVipInfo()
        // An unchanged end_time proves the second upload of the same purchase added no time.
        assertEquals(end, SettingsStore.userInfo.end_time)
    }

    @Test
    fun systemConfigIsDecryptedAndStored() = runBlocking {
        // Setting freeCount to 0 first means the 3 below can only come from the fetched, decrypted
        // config being written back to the store.
        SettingsStore.systemConfig = SystemConfig(freeCount = 0)
        val result = UserRepository.getSystemConfig().first { it !is ApiResult.Loading }
        assertTrue(result is ApiResult.Success)
        assertEquals(3, SettingsStore.systemConfig.freeCount)
    }

    @Test
    fun remoteConfigLandsInSettings() {
        // Reset to false, so the loop waits for this fetch and not for a result left over from an
        // earlier one.
        FirebaseRepository.fetchResult.value = false
        FirebaseRepository.fetchConfig()
        var waited = 0
        // Runs up to 250 rounds of 20 ms, about 5 s, idling the main looper each round so that
        // work posted there can run. The assertions run afterwards whether or not the fetch
        // finished.
        while (FirebaseRepository.fetchResult.value != true && waited++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(SettingsStore.isSurveyEnabled)
        assertEquals(3L, SettingsStore.interAdDayLimit)
    }

    @Test
    fun badSignAndServerErrorReachTheCaller() = runBlocking {
        UserRepository.refreshUserBaseInfo()
        // A token the server does not know makes the signature check fail. That failure reaches
        // the caller as an ApiException carrying BAD_SIGN.
        SettingsStore.userInfo = SettingsStore.userInfo.copy(token = "stale")
        val refused = UserRepository.refreshUserVipInfo()
        assertEquals(BackendServer.BAD_SIGN, ((refused as ApiResult.Error).exception as ApiException).code)

        // The /missing/ prefix sends every path to a route the stub answers with 404, which
        // reaches the caller as the exception's code. The assertion relies on the new property
        // value being read for this very request.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port()}/missing/")
        val failed = UserRepository.refreshUserVipInfo()
        assertEquals(404, ((failed as ApiResult.Error).exception as ApiException).code)
    }
}
