/*
 * Draws a translucent disc with four direction dots and a centre handle, and turns touches into
 * listener calls. On a down event, areaAt picks the area. A direction arms a delayed long-press
 * Runnable on the main-thread Handler, while the handle starts move mode. Move events are
 * forwarded only in move mode. Up or cancel removes the pending Runnable, then reports the
 * long-press release or, for an up on a direction without a long press, a short click. It then
 * resets all three touch fields.
 */
package com.galnovo.anytospoofer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * A round direction pad: four areas (up, right, down, left) around a centre handle. A tap on an
 * area reports onAreaShortClick; holding it past the long-press timeout reports onAreaLongClick
 * and, on release, onAreaLongClickRelease. Dragging the centre handle reports onAreaMove with the
 * touch-down point in the view and the current point on the screen.
 */
class RemoteControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface RemoteControlListener {
        fun onAreaLongClick(direction: Direction)
        fun onAreaShortClick(direction: Direction)
        fun onAreaLongClickRelease()
        fun onAreaMove(startPoint: PointF, touchPoint: PointF)
    }

    private var listener: RemoteControlListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val downPoint = PointF()
    /**
     * Direction under the current press, or null when nothing or the handle is pressed; read by
     * the long-press Runnable and by onDraw to highlight that dot.
     */
    private var pressed: Direction? = null
    private var moving = false
    private var longPressed = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs after the long-press timeout unless removed on up or cancel; once it sets longPressed,
     * the release reports onAreaLongClickRelease instead of a short click.
     */
    private val longPress = Runnable {
        pressed?.let {
            longPressed = true
            listener?.onAreaLongClick(it)
        }
    }

    fun setOnRemoteControlListener(listener: RemoteControlListener) {
        this.listener = listener
    }

    private val centreX get() = width / 2f
    private val centreY get() = height / 2f
    private val radius get() = minOf(width, height) / 2f
    private val handleRadius get() = radius / 3f

    /** The area under (x, y): null for the centre handle. */
    fun areaAt(x: Float, y: Float): Direction? {
        val dx = x - centreX
        val dy = y - centreY
        // Points within a third of the disc radius count as the handle; every other point, even
        // one outside the disc, maps to a direction by its bearing.
        if (hypot(dx, dy) <= handleRadius) return null
        return Direction.of(Direction.bearing(dx, dy))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.x, event.y)
                longPressed = false
                pressed = areaAt(event.x, event.y)
                // Touching the handle starts move mode and arms no long press.
                moving = pressed == null
                if (!moving) {
                    handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> if (moving) {
                // The start point is in view coordinates and the current point uses rawX/rawY on
                // the screen; fresh PointF copies keep the listener from holding downPoint, which
                // the next down overwrites.
                listener?.onAreaMove(PointF(downPoint.x, downPoint.y), PointF(event.rawX, event.rawY))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPress)
                val direction = pressed
                // A cancel never yields a short click, and a long press yields only the release
                // call.
                if (longPressed) {
                    listener?.onAreaLongClickRelease()
                } else if (direction != null && event.actionMasked == MotionEvent.ACTION_UP) {
                    listener?.onAreaShortClick(direction)
                }
                pressed = null
                moving = false
                longPressed = false
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.argb(0x99, 0x45, 0x5A, 0x64)
        canvas.drawCircle(centreX, centreY, radius, paint)
        // Dots sit midway between the handle edge and the disc edge; sin for x and minus cos for y
        // put 0 degrees at the top and turn clockwise.
        val arrowOffset = (radius + handleRadius) / 2f
        for (direction in Direction.values()) {
            val angle = Math.toRadians(direction.degree.toDouble())
            val x = centreX + (arrowOffset * Math.sin(angle)).toFloat()
            val y = centreY - (arrowOffset * Math.cos(angle)).toFloat()
            paint.color = if (direction == pressed) Color.rgb(0x26, 0xA6, 0x9A) else Color.WHITE
            canvas.drawCircle(x, y, handleRadius / 2f, paint)
        }
        paint.color = if (moving) Color.rgb(0x26, 0xA6, 0x9A) else Color.rgb(0xEC, 0xEF, 0xF1)
        canvas.drawCircle(centreX, centreY, handleRadius, paint)
    }
}
