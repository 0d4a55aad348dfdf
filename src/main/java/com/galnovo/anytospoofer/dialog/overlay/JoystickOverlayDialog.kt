/*
 * Shows a floating, undimmed window holding a joystick view, and turns the joystick's touches into
 * mock-location commands and window movement. Dragging passes the offset from the touch start to
 * updateDialogPosition, so the window follows the finger. Pressing sends a hold-start event with
 * the angle and the stored joystickSpeed to FakeGpsManager.startMock, and releasing sends a
 * release event through the same call. enlargeJoystick and shrinkJoystick share sizeLevel, which
 * starts at 5 and stays within 0..10, and each step changes the view's width and height by 20.
 */
package com.galnovo.anytospoofer.dialog.overlay

import android.content.Context
import android.graphics.PointF
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.galnovo.anytospoofer.base.BaseSystemDialog
import com.galnovo.anytospoofer.databinding.DialogJoystickBinding
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.widget.MyJoyStickView
import app.event.MapEvent
import android.annotation.SuppressLint

class JoystickOverlayDialog(context: Context) : BaseSystemDialog<DialogJoystickBinding>(context) {

    /**
     * The window has no dim and no animation, wraps its content and is centered; the offsets from
     * touches later move it from there.
     */
    override fun createParams(): DialogParams = DialogParams().apply {
        dimAmount = 0f
        windowAnimations = 0
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
        positionX = 40
    }

    override fun createBinding(): DialogJoystickBinding = DialogJoystickBinding.inflate(layoutInflater)

    /**
     * The listener is attached only once the binding exists, because it reads
     * binding.myJoyStickView.
     */
    override fun onBindingReady() {
        setUpJoystickListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpJoystickListener() {
        binding.myJoyStickView.setEventListener(object : MyJoyStickView.EventListener {
            override fun onTouch(touchStartPointF: PointF, touchPointF: PointF) {
                val startX = touchStartPointF.x.toInt()
                val startY = touchStartPointF.y.toInt()
                val x = touchPointF.x.toInt()
                val y = touchPointF.y.toInt()
                // Offset of the touch from where it started
                val offsetX = x - startX
                // The vertical offset also subtracts BarUtils.getStatusBarHeight(); the horizontal one does not.
                val offsetY = y - startY - BarUtils.getStatusBarHeight()
                // The offset is measured from where the touch began. A drag from x 100 to x 130
                // gives offsetX 30, whatever the window's current position.
                updateDialogPosition(offsetX, offsetY)
            }

            override fun onHoldStart(angle: Int) {
                Log.d(simpleName, "按住摇杆：当前角度：$angle")
                // The speed is read again at every hold start, so a value saved in the
                // operation-mode dialog applies to the next press.
                val event = MapEvent.JoystickHoldStart(angle.toFloat(), SettingsStore.joystickSpeed)
                FakeGpsManager.startMock(event)
            }

            override fun onHoldEnd(angle: Int) {
                Log.d(simpleName, "松开摇杆：最终角度：$angle")
                // Release goes through startMock as well, carrying the release event instead of a
                // separate stop call.
                val event = MapEvent.JoystickHoldRelease
                FakeGpsManager.startMock(event)
            }
        })
    }

    /**
     * From the start value of 5, the joystick can grow five steps and shrink five steps, at most
     * 100 either way.
     */
    private var sizeLevel = 5
    fun enlargeJoystick() {
        val view = binding.myJoyStickView
        val param = view.layoutParams
        val level = sizeLevel + 1
        // At level 10 the next level is 11, which fails the check, so the size stays the same. The
        // params are still assigned back below.
        if (level in 0..10) {
            param.width += 20
            param.height += 20
            sizeLevel = level
        }
        view.layoutParams = param
    }

    fun shrinkJoystick() {
        val view = binding.myJoyStickView
        val param = view.layoutParams
        val level = sizeLevel - 1
        // At level 0 the next level is -1, which is rejected, so the view never shrinks past ten
        // steps below its largest size.
        if (level in 0..10) {
            param.width -= 20
            param.height -= 20
            sizeLevel = level
        }
        view.layoutParams = param
    }
}
