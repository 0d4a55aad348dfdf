/*
 * A non-cancelable rating dialog that acts on the star count. A five-star rating opens the Play
 * Store listing and updates the stored good-review record. Any other rating opens a feedback web
 * page built from device and user details. After a rating the stars are disabled and the dialog
 * dismisses itself.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.app.ActionBar
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RomUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogReviewBinding
import com.galnovo.anytospoofer.net.bean.other.GoodReviewRecord
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.util.AppInfoHelper
import com.galnovo.anytospoofer.util.DeviceUtils
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReviewDialog : BaseDialogFragment<DialogReviewBinding>() {

    override fun createBinding(): DialogReviewBinding {
        return DialogReviewBinding.inflate(layoutInflater)
    }

    override fun createDialogParams(): DialogParams {
        // 80% of the screen width: 1080 px gives 864.0, which toInt truncates to 864.
        val width = resources.displayMetrics.widthPixels * 0.8
        return DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            this.width = width.toInt()
            height = ActionBar.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        setUpEvents()
    }

    private fun setUpEvents() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.rateStar.setOnActionUp { stars ->
            onRatingComplete(stars)
        }
    }

    /**
     * Runs in lifecycleScope, so if the fragment is destroyed during the 1400 ms delay, nothing
     * after the delay runs.
     */
    private fun onRatingComplete(stars: Int) = lifecycleScope.launch {
        delay(1400)
        binding.rateStar.isEnabled = false

        if (stars == 5) {
            openStoreListing(requireContext())
            // copy(false) sets only the record's first constructor property to false and keeps the
            // rest.
            SettingsStore.goodReviewRecord = SettingsStore.goodReviewRecord.copy(false)
        } else {
            openFeedbackWeb()
        }

        dismiss()
    }

    private fun openFeedbackWeb() {
        val context = requireContext()
        val uuid = DeviceUtils.getDeviceId(context)
        val appName = requireContext().getString(R.string.app_name)
        val uver = AppInfoHelper.getVersionName(requireContext())
        val sver = Build.VERSION.RELEASE
        val uid = UserRepository.getUid()
        val phoneModel = RomUtils.getRomInfo().getName()

        // Query parameters are joined onto the stored feedback URL. pid and sid are fixed values.
        val newUrl = SettingsStore.feedbackUrl + "?uid=$uid&pid=121&uuid=$uuid" + "&sid=google_play&phonemodel=$phoneModel&appname=$appName&uver=$uver&sver=$sver"
        WebActivity.start(requireContext(), getString(R.string.feedback), newUrl)
    }

    /**
     * Targets the Play Store app. It first tries the listing URL with an extra pli parameter, then
     * without it, and does nothing if neither resolves. runCatching swallows any exception thrown
     * while building or starting the intent.
     */
    private fun openStoreListing(context: Context) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = "https://play.google.com/store/apps/details?id=${context.packageName}&pli=01".toUri()
                setPackage("com.android.vending")
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                intent.data = "https://play.google.com/store/apps/details?id=${context.packageName}".toUri()
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
    }
}
