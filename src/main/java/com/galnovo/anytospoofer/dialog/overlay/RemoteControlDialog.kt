/*
 * Shows a floating direction pad over other apps and turns its gestures into map events for
 * FakeGpsManager.startMock. A short tap sends a one-off DirectionClick. A long press sends
 * DirectionHoldStart, and lifting the finger sends DirectionHoldRelease. Dragging the pad moves
 * the whole dialog. enlarge and shrink change the pad's size in fixed steps, tracked by sizeLevel.
 */
package com.galnovo.anytospoofer.dialog.overlay

import android.content.Context
import android.graphics.PointF
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.event.MapEvent
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.galnovo.anytospoofer.base.BaseSystemDialog
import com.galnovo.anytospoofer.databinding.DialogClickAndPointBinding
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.widget.Direction
import com.galnovo.anytospoofer.widget.RemoteControlView

class RemoteControlDialog(context: Context) :
    BaseSystemDialog<DialogClickAndPointBinding>(context) {
    /**
     * Current size step, kept within 0..10. Starting at 5 allows five enlarge steps and five
     * shrink steps from the initial layout size.
     */
    private var sizeLevel = 5

    /**
     * No dimming, and neither the back key nor an outside touch closes the overlay, so only code
     * can dismiss it. It is centred with a 40 dp x offset.
     */
    override fun createParams(): DialogParams {
        return DialogParams().apply {
            dimAmount = 0.0f
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.CENTER
            positionX = SizeUtils.dp2px(40f)
        }
    }

    override fun onBindingReady() {
        binding.remoteControlView.setOnRemoteControlListener(object :
            RemoteControlView.RemoteControlListener {
            // Starts continuous movement in one direction. SettingsStore.clickDistance is read at
            // each press, so a changed setting applies from the next gesture.
            override fun onAreaLongClick(direction: Direction) {
                Log.d(simpleName, "onAreaLongClick: $direction")
                val event: MapEvent =
                    MapEvent.DirectionHoldStart(direction, SettingsStore.clickDistance)
                FakeGpsManager.startMock(event)
            }

            // A single step of clickDistance in the tapped direction, with no matching release
            // event.
            override fun onAreaShortClick(direction: Direction) {
                Log.d(simpleName, "onAreaShortClick: $direction")
                val event: MapEvent =
                    MapEvent.DirectionClick(direction, SettingsStore.clickDistance)
                FakeGpsManager.startMock(event)
            }

            override fun onAreaLongClickRelease() {
                Log.d(simpleName, "onAreaLongClickRelease")
                // Carries no direction or distance; it ends whatever hold DirectionHoldStart
                // began.
                val event: MapEvent = MapEvent.DirectionHoldRelease
                FakeGpsManager.startMock(event)
            }

            override fun onAreaMove(startPoint: PointF, touchPoint: PointF) {
                // Drags the whole overlay by the touch offset, and only the vertical offset is
                // reduced by BarUtils.getStatusBarHeight(). toInt() truncates toward zero, so a 2.7 pixel move becomes
                // 2.
                val dx = touchPoint.x - startPoint.x
                val dy = touchPoint.y - startPoint.y - BarUtils.getStatusBarHeight().toFloat()
                updateDialogPosition(dx.toInt(), dy.toInt())
            }
        })
    }

    override fun createBinding(): DialogClickAndPointBinding {
        return DialogClickAndPointBinding.inflate(layoutInflater)
    }

    /**
     * 放大RemoteControlView
     */
    fun enlarge() {
        val view: View = binding.remoteControlView
        val level: Int = sizeLevel + 1
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        // Out-of-range steps leave the size unchanged. At level 10, enlarge computes 11, so width,
        // height and sizeLevel stay the same.
        if (level in 0..10) {
            layoutParams.width += 20
            layoutParams.height += 20
            sizeLevel = level
        }
        // Assigning layoutParams back to the view makes it lay out again at the new size. This
        // happens even when the level check rejected the step.
        view.layoutParams = layoutParams
    }

    /**
     * 缩小RemoteControlView
     */
    fun shrink() {
        val view: View = binding.remoteControlView
        val level: Int = sizeLevel - 1
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        // At level 0, shrink computes -1, so the pad stops shrinking. From level 5 it can lose at
        // most 5 × 20 = 100 px per side.
        if (level in 0..10) {
            layoutParams.width -= 20
            layoutParams.height -= 20
            sizeLevel = level
        }
        view.layoutParams = layoutParams
    }
}
