/*
 * Gives each screen activity one start-up order: build the subclass's view binding, lock portrait,
 * set the binding root as content, call initView, then subscribe onEvent to the event bus on the
 * main thread. Each onResume decides whether to show an interstitial ad. It skips listed screens
 * and returns that follow the splash screen by under a second. Subclasses supply createBinding and
 * initView and may override onEvent and lockPortrait.
 */
package com.galnovo.anytospoofer.base

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import bus.EventTracker
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ui.common.SplashActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.ui.guide.GuideActivity
import com.galnovo.anytospoofer.ui.pay.PayActivity
import android.annotation.SuppressLint
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import androidx.annotation.MainThread
import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate from createBinding; reading it before then throws because it is lateinit.
     */
    lateinit var binding: VB
    val simpleName: String = javaClass.simpleName

    fun getActivityContext(): Context {
        return contextLazy.value
    }

    /**
     * Yields this same activity instance on first access and caches it.
     */
    private val contextLazy = lazy { this }

    abstract fun createBinding(): VB

    @RequiresApi(30)
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Binding must exist before setContentView and initView read it.
        super.onCreate(savedInstanceState)
        // 创建布局
        binding = createBinding()
        // 锁定屏幕，不要旋转
        lockPortrait()
        // 设置根布局
        setContentView(binding.root)
        // 初始化布局
        initView(savedInstanceState)
        // 订阅事件
        subscribeToEvents()
    }

    @MainThread
    open fun onEvent(event: Any) {

    }

    abstract fun initView(savedInstanceState: android.os.Bundle?)

    @CallSuper
    @SuppressLint("SourceLockedOrientationActivity")
    open fun lockPortrait() {
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }


    @SuppressLint("CheckResult")
    fun subscribeToEvents() {
        EventTracker.getDefault()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                onEvent(it)
            }
    }


    /**
     * An enabled callback with an empty handler consumes back presses, so once registered, back no
     * longer reaches the default handling.
     */
    fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    class BackPressCallback(enabled: Boolean = true) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {

        }
    }

    override fun onResume() {
        super.onResume()
        maybeShowInterAd()
    }

    fun maybeShowInterAd() {
        // Matched against the exact runtime class, so a subclass of a listed screen is not
        // excluded.
        val excludedScreens: MutableList<Class<*>> = mutableListOf(
            SplashActivity::class.java,
            WebActivity::class.java,
            PayActivity::class.java,
            GuideActivity::class.java,
        )
        if (excludedScreens.contains(javaClass)) {
            Log.d(simpleName, "当前页面属于排除页面，切换页面时不展示插页广告")
            return
        }
        // Example: if the splash time was recorded 400 ms ago, 400 < 1000 and no ad is shown.
        if (System.currentTimeMillis() - FakeGpsApp.instance.lastSplashTime < 1000) {
            Log.d(simpleName, "时间间隔少于1s，判断为当前需要切回启动页的场景，所以当前页面不展示插页广告")
            return
        }
        // 不是排除列表中的页面，也不是切回开屏页的场景，则按照需求判断即可
        Log.d(simpleName, "当前页面不属于排除页面，也不是切回开屏页的场景，按照需求判断是否展示插页广告")
        InterAdManager.showInterAdIfAdMonetization(this)
    }
}
