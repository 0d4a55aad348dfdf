/*
 * Guides the user to turn on developer options. It offers a settings shortcut, a tutorial screen,
 * an external video and a web search for the device brand. Back press and outside taps cannot
 * close it, so it closes through the back icon, through the tutorial link, or by itself on resume
 * once PermissionHelper reports that development settings are enabled.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogDevModeTutorialBinding
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.util.PermissionHelper

class DevModeTutorialDialog : BaseDialogFragment<DialogDevModeTutorialBinding>() {
    /**
     * The caller can replace this action; the default opens the system device info screen in a new
     * task.
     */
    var onSettingClick: () -> Unit = {
        val intent = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireContext().startActivity(intent)
    }

    override fun initView() {
        setUpEvents()
    }


    private fun openGoogleSearch() {
        val searchQueryFormat = getString(R.string.searchQueryFormat)
        val brand = Build.BRAND

        // The localized format string receives the device brand, so the search is aimed at this
        // maker's steps.
        val query = String.format(searchQueryFormat, brand)
        val url = "https://www.google.com/search?q=$query"

        WebActivity.start(requireContext(), "", url)
    }

    private fun setUpEvents() {
        binding.ivBack.setOnClickListener { dismiss() }

        binding.tvTutorialIncorrect.setOnClickListener {
            openGoogleSearch()
        }
        binding.videoView.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://video.example/tutorial")
            })
        }
        binding.tvTutorial.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireContext(),
                    TutorialActivity::class.java
                )
            )
            Firebase.analytics
                .logEvent(
                    "visit_tutorial", bundleOf(
                        "source" to "from_Permissions"
                    )
                )
            // Logs the tutorial visit with its source before closing, so the event is recorded
            // even though the dialog goes away at once.
            dismiss()
        }
        binding.tvSet.setOnClickListener {
            onSettingClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so coming back from settings with developer options on
        // closes the dialog without a tap.
        if (PermissionHelper.isDevelopmentSettingsEnabled(requireContext()))
            dismiss()
    }

    override fun createBinding(): DialogDevModeTutorialBinding {
        return DialogDevModeTutorialBinding.inflate(layoutInflater)
    }

    override fun createDialogParams(): DialogParams {
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        return DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            this.width = width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
