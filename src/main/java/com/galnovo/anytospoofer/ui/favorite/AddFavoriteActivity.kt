/*
 * Shows a coordinate passed in through the launching intent, fills a name field from an address
 * lookup, and saves the pair as a favorite when the add button is tapped. initLatLngFields must
 * run before anything reads latLng, which is why it comes first in initView. The name field and
 * the lookup both write to name, so the saved label is whatever the field last held. The toolbar
 * back button and the system back key both go through exitWithAd, which may show an interstitial
 * before finishing.
 */
package com.galnovo.anytospoofer.ui.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ext.setSingleClickListener
import app.location.entity.FavoriteLocationEntity
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.AppConstants
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.InterAdManager
import com.galnovo.anytospoofer.ad.NativeAdManager
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityAddFavoriteBinding
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.MapUtils
import com.google.android.gms.maps.model.LatLng
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddFavoriteActivity : BaseActivity<ActivityAddFavoriteBinding>() {
    /**
     * Assigned in initLatLngFields from the intent extra; reading it before initView runs throws.
     */
    private lateinit var latLng: LatLng
    /**
     * Label stored with the favorite; starts empty and is overwritten by the lookup and then by
     * every edit of the name field.
     */
    private var name: String = ""
    override fun createBinding(): ActivityAddFavoriteBinding {
        return ActivityAddFavoriteBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Called first because queryAddressInfo and the save handler both read latLng.
        initLatLngFields()
        setUpStatusBar()
        setUpEvents()
        showNativeAdIfNeed()
    }

    private fun initLatLngFields() {
        // The !! throws if the activity was started without this extra; start() in the companion
        // supplies it.
        latLng = intent.getParcelableExtra(EXTRA_LAT_LNG)!!
        binding.editTextLatitude.setText(latLng.latitude.toString())
        binding.editTextLongitude.setText(latLng.longitude.toString())

        queryAddressInfo()
    }

    // Pre-fills the name field with the address resolved for the coordinates
    private fun queryAddressInfo() = lifecycleScope.launch {
        name = MapUtils.fetchPlaceInfo(getActivityContext(), latLng)
        // setText fires the text watcher, so name is replaced by the trimmed field text right
        // after this line.
        binding.etName.setText(name)
    }

    private fun setUpEvents() {
        binding.ivBack.setSingleClickListener {
            exitWithAd()
        }
        binding.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps name in step with user edits; clearing the field saves an empty label.
                name = s.toString().trim()
            }

        })

        binding.tvAddFavorite.setSingleClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                val dao = MyDataBase.getInstance().favoriteDao()
                // The new entry gets one more than the current maximum, e.g. max 4 gives sortNum
                // 5, placing it after existing favorites.
                val maxSortNum = dao.getMaxSortNum()

                val favoriteLocationEntity = FavoriteLocationEntity(
                    sortNum = maxSortNum + 1,
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    addressInfo = name
                )
                MyDataBase.getInstance().favoriteDao().insert(favoriteLocationEntity)
                // The toast and finish are UI calls, so they are switched back to the main thread
                // after the IO-thread insert.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.addFavoriteSuccess)
                    finish()
                }
            }
        }
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun showNativeAdIfNeed() {
        // The ad area is shown only for non-VIP users on ad-enabled builds; otherwise it keeps its
        // layout visibility.
        if (!UserRepository.isVip() && AppConstants.isAdsVersion()) {
            binding.clAdArea.isVisible = true
            NativeAdManager.loadNativeAd(
                this, {
                    // On load success the ad replaces the loading placeholder.
                    binding.adTemplate.isVisible = true
                    binding.adTemplate.setNativeAd(it)
                    binding.adLoading.root.isGone = true

                },
                {
                    // On failure the whole ad area is hidden, not just the placeholder.
                    binding.clAdArea.isGone = true
                }
            )
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key so the default finish does not run; exitWithAd
        // finishes instead.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exitWithAd() {
        // finish is passed as the callback, so the activity closes only when the interstitial step
        // calls it back.
        InterAdManager.showInterAdIfAdMonetization(this) {
            finish()
        }
    }


    companion object {
        private const val EXTRA_LAT_LNG = "latLng"

        /**
         * Puts the LatLng into the intent under EXTRA_LAT_LNG, the key initLatLngFields reads.
         */
        fun start(context: Context, latLng: LatLng) {
            val intent = Intent(context, AddFavoriteActivity::class.java)
                .putExtra(EXTRA_LAT_LNG, latLng)
            context.startActivity(intent)
        }
    }
}
