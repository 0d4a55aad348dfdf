/*
 * Shows a dialog that offers an unlock in exchange for watching a reward ad, and can show a count
 * of remaining times. Tapping watch asks RewardAdManager to load an ad, then checks every 500 ms
 * until loading fails (a toast is shown) or a fresh ad is ready. When an ad is ready it is shown,
 * its result is passed to onAdFinish, and the dialog is dismissed. The job field holds the polling
 * coroutine, and the coroutine runs in lifecycleScope. When opened from a notification, back
 * finishes the host activity and the get-pro button is hidden.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.DialogLimitedAdUnlockBinding
import com.galnovo.anytospoofer.ui.pay.PayActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import app.ext.setSingleClickListener
import kotlin.coroutines.coroutineContext

/**
 * A null remainTimes hides both the tip and the counter; onAdFinish gets the boolean that
 * RewardAdManager.showAd passes to its callback.
 */
class AdUnlockDialog(
    private val remainTimes: Int? = null,
    val fromNotification: Boolean = false,
    private val onAdFinish: ((success: Boolean) -> Unit)
) : BaseDialogFragment<DialogLimitedAdUnlockBinding>() {

    /**
     * Holds the running poller so a new tap can cancel it first and onEach can stop it once an
     * outcome is reached.
     */
    private var job: Job? = null

    override fun createBinding(): DialogLimitedAdUnlockBinding {
        return DialogLimitedAdUnlockBinding.inflate(layoutInflater)
    }

    override fun createDialogParams(): DialogParams {
        val screenWidth = resources.displayMetrics.widthPixels
        // Eighty percent of the screen width, truncated by toInt; for example, 1080 px gives 864.
        val realWidth = screenWidth * 0.8
        val params = DialogParams()
        params.width = realWidth.toInt()
        params.height = WRAP_CONTENT
        return params
    }

    override fun initView() {
        updateRemainTimes()
        setUpEvents()
        // This event is logged on every view setup, whether or not the dialog came from a
        // notification.
        Firebase.analytics.logEvent("ads_Notification", null)
        if (fromNotification) {
            binding.tvGetPro.visibility = View.GONE
        }
    }

    private fun setUpEvents() {
        binding.ivBack.setOnClickListener {
            // When launched from a notification, back closes the whole host activity instead of
            // only this dialog.
            if (fromNotification) {
                requireActivity().finish()
            } else {
                dismiss()
            }
        }

        binding.tvWatchAd.setSingleClickListener {
            Firebase.analytics.logEvent("click_Watch_ads", null)
            startLoadAd()
        }
        binding.tvGetPro.setOnClickListener {
            PayActivity.launch(requireActivity(), PayScene.FromNotificationGetPro)
            dismiss()
        }
    }

    private fun updateRemainTimes() {
        if (remainTimes == null) {
            binding.tvUnlockTip.visibility = View.INVISIBLE
            binding.tvRemainTimes.visibility = View.INVISIBLE
        } else {
            binding.tvUnlockTip.visibility = View.VISIBLE
            binding.tvRemainTimes.visibility = View.VISIBLE
            binding.tvRemainTimes.text = remainTimes.toString()
        }
    }

    private fun startLoadAd() {
        // Cancelling first means repeated taps never leave two pollers checking the same ad state.
        job?.cancel()
        // Polls every 500 ms until the reward ad is ready or loading has failed
        job = flow {
            // Emits 0, 500, 1000 and so on; each emission is one tick at which onEach inspects the
            // ad state.
            var time = 0L
            // The loop only ends when the job is cancelled or lifecycleScope ends.
            while (coroutineContext.isActive) {
                emit(time)
                time += 500L
                delay(500)
            }
        }
            .onStart {
                // Runs once before the first tick, so each tap requests one load and the first
                // check happens right away.
                RewardAdManager.loadAd()
            }
            .onEach {
                when {
                    // Failure is checked first, so a set failure flag wins even if an ad is also
                    // ready.
                    RewardAdManager.isLoadFailed -> {
                        job?.cancel()
                        ToastUtils.showShort(R.string.ad_load_failed)
                    }
                    RewardAdManager.hasFreshAd() -> {
                        job?.cancel()
                        // The dialog is dismissed right after showAd is called, and the ad result
                        // reaches the caller only through onAdFinish.
                        RewardAdManager.showAd(requireActivity()) { onAdFinish.invoke(it) }
                        dismiss()
                    }
                    else -> {
                        // Neither outcome yet, so the loop keeps ticking; this code sets no
                        // timeout.
                        Log.d(
                            simpleName,
                            "loading ad..."
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
