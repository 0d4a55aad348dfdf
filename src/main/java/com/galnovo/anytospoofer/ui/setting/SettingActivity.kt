/*
 * Settings screen that shows the saved map configuration in its controls and writes each change
 * back through MapConfigRepository. initView fills the controls before attaching listeners, so
 * loading the saved values writes nothing back. The back arrow and the hardware back key both go
 * through showExitAd, which closes the screen from the interstitial-ad callback. Users who are not
 * VIP get a native ad area in the ads version of the app.
 */
package com.galnovo.anytospoofer.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivitySettingBinding
import com.galnovo.anytospoofer.repository.MapConfigRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.AppInfoHelper
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.maps.GoogleMap
import com.gyf.immersionbar.ImmersionBar

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    private fun showExitAd() {
        // finish is passed as the callback, so the screen closes only when the ad manager invokes
        // it.
        InterAdManager.showInterAdIfAdMonetization(this) {
            finish()
        }
    }

    private fun setUpEvents(){
        binding.ivBack.setOnClickListener { showExitAd() }
        binding.etHeight.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty, non-numeric or out-of-Int-range text is stored as 0; for example "" and
                // "12a" both save a height of 0. Every keystroke writes the config again.
                val height = binding.etHeight.text.toString().toIntOrNull() ?: 0
                MapConfigRepository.updateMapConfigure{
                    it.heightSetting = height
                }
            }
        })
        // Map type 2 is the satellite view, 1 the normal one
        binding.svSatelliteView.setOnCheckedChangeListener { _, isChecked ->
            MapConfigRepository.updateMapConfigure {
                it.mapType = if (isChecked) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
            }
        }
        binding.svCompass.setOnCheckedChangeListener { _, isChecked ->
            MapConfigRepository.updateMapConfigure {
                it.showCompass = isChecked
            }
        }
    }

    /**
     * The order matters: if setUpEvents ran before populateSettings, the setText and isChecked
     * calls would trigger the listeners and save the values they just read.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setUpStatusBar()
        populateSettings()
        setUpEvents()
        showNativeAdIfNeeded()
    }

    override fun createBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    private fun setUpStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun showNativeAdIfNeeded() {
        if (!UserRepository.isVip() && AppConstants.isAdsVersion()) {
            binding.clAdArea.visibility = View.VISIBLE
            // On success the loading placeholder is hidden and the ad template is shown. On
            // failure the whole ad area collapses, so no empty space is left.
            NativeAdManager.loadNativeAd(this, {ads->
                binding.adTemplate.visibility = View.VISIBLE
                binding.adTemplate.setNativeAd(ads)
                binding.adLoading.root.visibility = View.GONE
            }, {
                binding.clAdArea.visibility = View.GONE
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun populateSettings(){
        val mapConfigure = SettingsStore.mapConfigure
        binding.etHeight.setText(mapConfigure.heightSetting.toString())
        binding.svCompass.isChecked = mapConfigure.showCompass
        // Any stored map type other than satellite leaves the switch off.
        binding.svSatelliteView.isChecked = mapConfigure.mapType == GoogleMap.MAP_TYPE_SATELLITE
        binding.tvAppVersion.text = "V" + AppInfoHelper.getVersionName(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The event's own keyCode is checked, not the parameter. Returning true consumes the back
        // press, so default handling cannot close the screen before the ad flow does.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            showExitAd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
