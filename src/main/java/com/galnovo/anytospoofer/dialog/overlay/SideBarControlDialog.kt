/*
 * Shows a control strip on the left edge that drives whichever movement overlay is open. Each
 * button calls a companion function that works on the shared dialogs in FloatViewManager. Zoom
 * goes to the joystick if it is showing, otherwise to the remote control. Close dismisses one of
 * those and then the strip itself. Other buttons open the operation-mode overlay or MainActivity.
 */
package com.galnovo.anytospoofer.dialog.overlay

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.base.BaseSystemDialog
import com.galnovo.anytospoofer.databinding.DialogSideBarControlBinding
import com.galnovo.anytospoofer.manager.FloatViewManager
import com.galnovo.anytospoofer.ui.MainActivity
import android.annotation.SuppressLint
import com.blankj.utilcode.util.SizeUtils

class SideBarControlDialog(context: Context) :
    BaseSystemDialog<DialogSideBarControlBinding>(context) {

    /**
     * Not cancelable and not dimmed, like the other overlays. It is pinned to the start edge,
     * centred vertically, with a 40 dp x offset.
     */
    override fun createParams(): DialogParams {
        return DialogParams().apply {
            dimAmount = 0.0f
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            positionX = SizeUtils.dp2px(40f)
        }
    }

    override fun onBindingReady() {
        bindClickListeners()
    }

    override fun createBinding(): DialogSideBarControlBinding {
        return DialogSideBarControlBinding.inflate(layoutInflater)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() = binding.run {
        this.ivZoomIn.setOnClickListener(::zoomIn)
        this.ivZoomOut.setOnClickListener(::zoomOut)
        // A lambda instead of a method reference, because closeOverlays also needs this dialog
        // instance to dismiss it.
        this.ivClose.setOnClickListener { closeOverlays(this@SideBarControlDialog, it) }
        this.ivSetting.setOnClickListener(::settingsClick)
        // The move handle gets no click listener; it is passed to setMovingView instead.
        setMovingView(this.ivMove)
        this.ivHome.setOnClickListener(::operationModeClick)
    }

    /**
     * Each handler takes a View only to match the View.OnClickListener signature used by the
     * method references; none of them reads it.
     */
    companion object {

        private fun zoomOut(view: View) {
            shrink(view)
        }

        private fun zoomIn(view: View) {
            enlarge(view)
        }

        private fun operationModeClick(view: View) {
            showOperationModeDialog(view)
        }

        private fun settingsClick(view: View) {
            openMainActivity(view)
        }

        private fun enlarge(view: View) {
            // The joystick takes priority. If both overlays are showing, only the joystick changes
            // size, and if neither is showing the click does nothing.
            if (FloatViewManager.joyStickDialog.isShowing) {
                FloatViewManager.joyStickDialog.enlargeJoystick()
            } else if (FloatViewManager.remoteControlDialog.isShowing) {
                FloatViewManager.remoteControlDialog.enlarge()
            }
        }

        private fun shrink(view: View) {
            if (FloatViewManager.joyStickDialog.isShowing) {
                FloatViewManager.joyStickDialog.shrinkJoystick()
            } else if (FloatViewManager.remoteControlDialog.isShowing) {
                FloatViewManager.remoteControlDialog.shrink()
            }
        }

        private fun closeOverlays(dialog: SideBarControlDialog, view: View) {
            // Only one movement overlay is closed per click. If both are showing, the remote
            // control stays open, while the side bar is dismissed in every case.
            if (FloatViewManager.joyStickDialog.isShowing) {
                FloatViewManager.joyStickDialog.dismiss()
            } else if (FloatViewManager.remoteControlDialog.isShowing) {
                FloatViewManager.remoteControlDialog.dismiss()
            }
            dialog.dismiss()
        }

        /**
         * 显示操作模式浮窗
         */
        private fun showOperationModeDialog(view: View) {
            FloatViewManager.operationModeDialog.show()
        }

        private fun openMainActivity(view: View) {
            // Uses the application instance as context, because the click can come from an overlay
            // when no activity is in front.
            val intent =  Intent(FakeGpsApp.instance, MainActivity::class.java)
            com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }

    }
}
