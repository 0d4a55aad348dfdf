/*
 * Shows a tutorial screen whose buttons go back, open a brand-specific help search, play a video,
 * or jump to system settings. The settings button checks two PermissionHelper conditions in order.
 * If developer options are off, it opens the device-info settings. Otherwise, if mock location is
 * not allowed, it opens developer settings. If both already hold, it only shows a toast. Opening
 * either settings screen sets awaitingSettingsReturn, which onResume consumes once to log whether
 * both conditions now hold.
 */
package com.galnovo.anytospoofer.ui.common

import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityTurorialBinding
import com.galnovo.anytospoofer.util.PermissionHelper
import com.galnovo.anytospoofer.R
import com.gyf.immersionbar.ImmersionBar

class TutorialActivity : BaseActivity<ActivityTurorialBinding>() {

    override fun createBinding(): ActivityTurorialBinding = ActivityTurorialBinding.inflate(layoutInflater)

    /**
     * Set only when goToSettings leaves for a settings screen, so onResume can tell a return from
     * settings apart from any other resume.
     */
    private var awaitingSettingsReturn = false

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { view ->
            goBack(view)
        }
        binding.tvTutorialIncorrect.setOnClickListener { view ->
            onIncorrectClick(view)
        }
        binding.ivVideo.setOnClickListener { view ->
            openVideo(view)
        }
        binding.tvGoToSettings.setOnClickListener { view ->
            goToSettings(view)
        }
    }

    fun goBack(view: View) {
        finish()
    }

    fun onIncorrectClick(view: View) {
        openBrandSearch()
    }

    fun openVideo(view: View) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://youtu.be/qdLxS1nMwto")
        }
        startActivity(intent)
    }

    /**
     * The departure event and the later result event share the name go_settings and differ only in
     * their parameter key: function here, status in onResume.
     */
    fun goToSettings(view: View) {
        if (!PermissionHelper.isDevelopmentSettingsEnabled(this)) {
            awaitingSettingsReturn = true
            PermissionHelper.openDeviceInfoSettings(this)
            Firebase.analytics.logEvent("go_settings", bundleOf("function" to "from_Me_tutorial"))
        } else if (!PermissionHelper.isMockLocationAllowed(this)) {
            awaitingSettingsReturn = true
            PermissionHelper.openDevelopmentSettings(this)
            Firebase.analytics.logEvent("go_settings", bundleOf("function" to "from_Me_tutorial"))
        } else {
            ToastUtils.showShort(R.string.tutorial_settings_enabled)
        }
    }

    fun openBrandSearch() {
        // Build.BRAND fills the placeholder in the tutorial_right_url resource string, and the
        // result becomes the q parameter of the search URL loaded in WebActivity.
        val query = String.format(getString(R.string.tutorial_right_url), Build.BRAND)
        val url = "https://www.google.com/search?q=$query"
        WebActivity.start(this, "", url)
    }

    // 从系统设置返回后，上报一次开关结果
    override fun onResume() {
        super.onResume()
        // onResume also runs when the screen first appears, and the flag keeps that case from
        // logging a result.
        if (awaitingSettingsReturn) {
            awaitingSettingsReturn = false
            val dev = PermissionHelper.isDevelopmentSettingsEnabled(this)
            val mock = PermissionHelper.isMockLocationAllowed(this)
            // The status is success only when both checks pass; if either one fails, it is fail.
            val params = if (dev && mock) {
                bundleOf("status" to "success")
            } else {
                bundleOf("status" to "fail")
            }
            Firebase.analytics.logEvent("go_settings", params)
        }
    }


}
