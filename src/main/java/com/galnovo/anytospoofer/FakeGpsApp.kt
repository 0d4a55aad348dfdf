package com.galnovo.anytospoofer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import android.os.SystemClock
import com.galnovo.anytospoofer.manager.AppsflyerManager
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.LanguageUtil
import com.galnovo.anytospoofer.repository.FirebaseRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.common.SplashActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.libraries.places.api.Places
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FakeGpsApp : Application() {

    /** True once the app has gone to the background; the splash shows its ad only then. */
    var inBackground = false

    /** When the splash was last brought back over a returning app. */
    var lastSplashTime = 0L

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var startedActivities = 0
    private var backgroundTime = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        MMKV.initialize(this)
        LanguageUtil.applyLanguage()
        Places.initialize(this, "YOUR_PLACES_API_KEY")
        MobileAds.initialize(this)
        FirebaseRepository.fetchConfig()
        AppsflyerManager.initialize(this)
        EventTracker.init(this)
        // Signs the user in (uid and token), refreshes VIP (an ended plan ends here), then fetches
        // the system config, which getSystemConfig decrypts into SettingsStore. A failed request
        // leaves what is stored.
        appScope.launch {
            UserRepository.refreshUserBaseInfo()
            UserRepository.refreshUserVipInfo()
            UserRepository.getSystemConfig().collect()
        }
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    /** Counts started screens: the app is in the background when none is started. */
    private inner class ForegroundTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            val returning = startedActivities == 0 && inBackground
            startedActivities++
            if (returning && activity !is SplashActivity && !UserRepository.isVip()
                && SystemClock.elapsedRealtime() - backgroundTime > HOT_START_INTERVAL
            ) {
                lastSplashTime = System.currentTimeMillis()
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            if (startedActivities == 0) {
                inBackground = true
                backgroundTime = SystemClock.elapsedRealtime()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /** A return from the background after this long shows the splash ad again. */
        private const val HOT_START_INTERVAL = 30_000L

        lateinit var instance: FakeGpsApp
            private set
    }
}
