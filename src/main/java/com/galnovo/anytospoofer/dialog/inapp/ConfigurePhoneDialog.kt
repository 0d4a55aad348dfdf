/*
 * Shows a dialog that cannot be cancelled and that sends the user to developer settings to allow
 * mock locations. The set button opens those settings and sets waitingForPermission. When the
 * fragment resumes, onResume asks PermissionHelper whether mock location is allowed. If it is, the
 * dialog logs success and closes; if not, it logs a failure and stays open. The tutorial button
 * opens TutorialActivity and closes the dialog.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.content.Intent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.databinding.DialogConfigurePhoneBinding
import com.galnovo.anytospoofer.ui.common.TutorialActivity
import com.galnovo.anytospoofer.util.PermissionHelper
import app.ext.setSingleClickListener

class ConfigurePhoneDialog : BaseDialogFragment<DialogConfigurePhoneBinding>() {
    /**
     * Only the set button turns this on, and the next onResume turns it off. The result is
     * therefore reported once per trip to settings, and not on other resumes such as the first
     * showing.
     */
    private var waitingForPermission = false

    private fun setUpEvents() {

        binding.tvTutorial.setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(), TutorialActivity::class.java))
            Firebase.analytics
                .logEvent("visit_tutorial", bundleOf("source" to "from_Configure"))
            dismiss()
        }

        binding.tvSet.setSingleClickListener {
            waitingForPermission = true
            PermissionHelper.openDevelopmentSettings(requireContext())
            Firebase.analytics
                .logEvent("go_settings", bundleOf("function" to "from_Configure"))
        }
    }

    override fun createDialogParams(): DialogParams {
        val screenWidth = resources.displayMetrics.widthPixels
        val realWidth = screenWidth * 0.8
        val params = DialogParams()
        // Back and outside touches do nothing, so the dialog closes only through the tutorial
        // button or a granted permission.
        params.cancelable = false
        params.canceledOnTouchOutside = false
        params.width = realWidth.toInt()
        params.height = WRAP_CONTENT
        return params
    }

    override fun initView() {
        setUpEvents()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume but used only after a trip to settings.
        val isGranted = PermissionHelper.isMockLocationAllowed(requireContext())
        if (waitingForPermission) {
            waitingForPermission = false
            if (isGranted) {
                Firebase.analytics.logEvent("go_settings", bundleOf("status" to "success"))
                dismiss()
            } else {
                Firebase.analytics.logEvent("go_settings", bundleOf("status" to "fail"))
            }
        }
    }

    override fun createBinding(): DialogConfigurePhoneBinding {
        return DialogConfigurePhoneBinding.inflate(layoutInflater)
    }
}
