/*
 * Decides what the launch screen shows and where the user goes next. On first run it shows the
 * agreement text with tappable links and waits for the user to agree, which is saved in
 * SettingsStore. After that, enterNextPage shows a loading animation and routes the user. VIP
 * users leave at once. Other users go through a UMP consent request, then a timed wait for an
 * interstitial ad, then on to the main, language or guide screen. The ad wait is a 200 ms tick
 * flow bound to lifecycleScope that calls its continuation when the ad fails, is shown, or times
 * out.
 */
package com.galnovo.anytospoofer.ui.common

import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.SplashInterAdManager
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivitySplashBinding
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.guide.GuideActivity
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.gyf.immersionbar.ImmersionBar


import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import me.jessyan.autosize.internal.CancelAdapt


class SplashActivity : BaseActivity<ActivitySplashBinding>(), CancelAdapt {

    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)

    /**
     * The persisted agreement flag picks the branch, so returning users skip the agreement panel;
     * the welcome-page analytics event is logged only when that panel is shown.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()

        if (SettingsStore.isAgreeEnter) {
            enterNextPage()
        } else {
            showUserAgreement()

            Firebase.analytics.logEvent("visit_welcomepage", null)
        }
    }

    private fun initStatusBar() {
        // Hands binding.statusView to ImmersionBar as the status-bar placeholder and asks for dark
        // status-bar text.
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    /**
     * The callback gets true only when the consent form loaded and showed, or was not required,
     * with no error; it gets false on either an info-update failure or a form failure.
     */
    private fun requestConsent(umpResult: (Boolean) -> Unit) {
        Log.d(simpleName, "UMP 检测开始")
        // 设置请求参数
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // 获取ConsentInformation实例
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // 请求更新用户同意状态
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // 更新成功后加载并显示表单（如果需要）
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { error ->
                    if (error == null) {
                        // 用户已同意或不需要同意
                        Log.d(simpleName, "UMP 收集成功")
                        umpResult(true)
                    } else {
                        // 处理错误
                        Log.e(simpleName, "UMP 收集失败：code:${error.errorCode}:msg:${error.message}")
                        umpResult(false)
                    }
                }
            },
            { error ->
                // 更新失败处理
                Log.e(simpleName, "UMP 收集失败：code:${error.errorCode}:msg:${error.message}")
                umpResult(false)
            }
        )
    }

    /**
     * Starts an ad load and checks its state on each tick until it fails, is shown, or time runs
     * out; each outcome ends by calling nextAction.
     */
    private fun loadInterAd(nextAction: () -> Unit) {
        // 开始每200ms执行一次的定时任务
        var adJob: Job? = null
        adJob = flow {
            var timeMillis = 0L
            // 65 ticks emit 200, 400 and so on up to 13000; each value is emitted before its
            // delay, so the first check runs immediately and the 13000 tick comes about 12.8 s
            // after start.
            repeat(13 * 5) {
                timeMillis += 200L
                emit(timeMillis)
                delay(200)
            }
        }
            .onStart {
                // The load is started when collection begins, so every tick checks the state of
                // this same load.
                SplashInterAdManager.loadAd()
            }
            .onEach { timeMillis ->
                if (SplashInterAdManager.isLoadFailed()) {
                    Log.d(simpleName, "加载失败,时间：$timeMillis")
                    // 加载失败
                    adJob?.cancel()
                    nextAction()
                } else if (SplashInterAdManager.isAdAvailable() && FakeGpsApp.instance.inBackground) {
                    Log.d(simpleName, "加载成功,时间：$timeMillis")
                    // 加载成功且app在后台
                    adJob?.cancel() // 停止计时
                    // nextAction is passed as the ad's callback instead of being called here, so
                    // navigation waits for the ad manager to invoke it.
                    SplashInterAdManager.showAd(this@SplashActivity) {
                        nextAction()
                    }
                } else {
                    // Only the last tick equals 13 * 1000 (65 × 200), so reaching it means the ad
                    // neither failed nor showed in time; earlier ticks only log.
                    if (timeMillis == 13 * 1000L) {
                        Log.d(simpleName, "加载超时,时间：$timeMillis")
                        // 加载超时
                        adJob?.cancel() // 停止计时
                        nextAction()
                    } else {
                        Log.d(simpleName, "更新进度条,时间：$timeMillis")
                    }
                }
            }
            .onCompletion {
                Log.d(simpleName, "计时结束,进度条完毕")
            }
            .launchIn(lifecycleScope)
    }

    private fun goToGuide() {
        GuideActivity.start(this@SplashActivity)
        finish()
    }

    private fun goToMain() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    private fun goToLanguage() {
        LanguageActivity.start(this@SplashActivity)
        finish()
    }

    private fun enterNextPage() {
        // Swaps the agreement panel for the splash panel, which matters when arriving here from
        // the agree button.
        binding.clSplash.visibility = View.VISIBLE
        binding.clUserNeedToAgree.visibility = View.GONE

        Glide.with(this)
            .load(R.drawable.ic_loading)
            .into(binding.ivLoading)

        // VIP users skip both the consent request and the ad wait.
        if (UserRepository.isVip()) {
            // 已经是vip，直接跳转。
            if (isTaskRoot) {
                // As task root, this activity opens MainActivity. Otherwise it was launched into
                // an existing task and only finishes, returning to what lies beneath instead of
                // stacking another main screen.
                goToMain()
            } else {
                // 防止task重复
                finish()
            }
        } else {
            if (isTaskRoot) {
                // The consent result is not used here; the ad wait starts whether consent
                // succeeded or failed.
                requestConsent { umpResult ->
                    loadInterAd {
                        // Branch order matters: a guide already shown wins, then the ads-version
                        // check picks language, and everything else goes to the guide.
                        when {
                            SettingsStore.hasShowGuidePage -> goToMain()

                            AppConstants.isAdsVersion() -> goToLanguage()

                            else -> goToGuide()
                        }
                    }
                }
            } else {
                if (!isTaskRoot) {
                    // 防止task重复
                    loadInterAd {
                        finish()
                    }
                }
            }
        }
    }

    private fun showUserAgreement() {
        binding.clSplash.visibility = View.GONE
        binding.clUserNeedToAgree.visibility = View.VISIBLE

        val agreementText = getString(R.string.user_agreement)
        val privacyText = getString(R.string.privacy_policy)
        // The agree_to format must produce text containing both link texts. indexOf returns -1 for
        // missing text, and setSpan rejects a negative start. If a link text appears twice, only
        // its first occurrence gets the span.
        val fullText = String.format(getString(R.string.agree_to), agreementText, privacyText)

        val spannableString = SpannableString(fullText)

        // 设置用户协议颜色和点击事件
        val agreementStart = fullText.indexOf(agreementText)
        val agreementEnd = agreementStart + agreementText.length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6B4EFF")),
            agreementStart,
            agreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@SplashActivity,
                        getString(R.string.user_agreement),
                        "https://legal.example/h5/Useragreement.html"
                    )
                }

                // super is not called, so ClickableSpan's default link colour and underline are
                // not applied; the colour comes from the ForegroundColorSpan set just before.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            agreementStart,
            agreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置隐私政策颜色和点击事件
        val privacyStart = fullText.indexOf(privacyText)
        val privacyEnd = privacyStart + privacyText.length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6B4EFF")),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@SplashActivity,
                        getString(R.string.privacy_policy),
                        "https://legal.example/h5/Privacy.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvTip2.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        binding.tvTip2.movementMethod = LinkMovementMethod.getInstance()

        // Disagreeing only shows a toast; the panel stays and nothing is saved.
        binding.tvDisagree.setOnClickListener {
            ToastUtils.showShort(R.string.user_agreement_tip)
        }

        binding.tvAgree.setOnClickListener {
            // Saved before navigating, so the next launch goes straight to enterNextPage.
            SettingsStore.isAgreeEnter = true
            // 用户允许继续进入
            enterNextPage()
        }
    }
}
