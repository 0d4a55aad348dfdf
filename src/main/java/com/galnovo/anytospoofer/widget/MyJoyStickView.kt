package com.galnovo.anytospoofer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * A joystick: a round base with a knob in its centre. Pressing the knob and pushing it reports the
 * compass bearing of the push (0 = up, clockwise) through onHoldStart, again each time the bearing
 * changes, and onHoldEnd on release. A touch that starts off the knob drags the view instead: onTouch
 * gets the touch-down point in the view and the current point on the screen.
 */
class MyJoyStickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface EventListener {
        fun onTouch(touchStartPointF: PointF, touchPointF: PointF)
        fun onHoldStart(angle: Int)
        fun onHoldEnd(angle: Int)
    }

    private var listener: EventListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val downPoint = PointF()
    private var steering = false
    private var holding = false
    private var angle = 0
    private var knobX = 0f
    private var knobY = 0f

    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    private val centreX get() = width / 2f
    private val centreY get() = height / 2f
    private val baseRadius get() = minOf(width, height) / 2f
    private val knobRadius get() = baseRadius / 3f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - centreX
        val dy = event.y - centreY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.x, event.y)
                steering = hypot(dx, dy) <= knobRadius * 1.5f
            }
            MotionEvent.ACTION_MOVE -> if (steering) steer(dx, dy) else {
                listener?.onTouch(PointF(downPoint.x, downPoint.y), PointF(event.rawX, event.rawY))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (holding) listener?.onHoldEnd(angle)
                holding = false
                steering = false
                knobX = 0f
                knobY = 0f
                invalidate()
            }
        }
        return true
    }

    private fun steer(dx: Float, dy: Float) {
        val distance = hypot(dx, dy)
        val reach = baseRadius - knobRadius
        val scale = if (distance > reach && distance > 0f) reach / distance else 1f
        knobX = dx * scale
        knobY = dy * scale
        invalidate()
        // A push shorter than a third of the knob is the dead zone: no direction yet.
        if (distance < knobRadius / 3f) return
        val newAngle = Direction.bearing(dx, dy).roundToInt() % 360
        if (!holding || newAngle != angle) {
            angle = newAngle
            holding = true
            listener?.onHoldStart(angle)
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.argb(0x99, 0x45, 0x5A, 0x64)
        canvas.drawCircle(centreX, centreY, baseRadius, paint)
        paint.color = if (holding) Color.rgb(0x26, 0xA6, 0x9A) else Color.rgb(0xEC, 0xEF, 0xF1)
        canvas.drawCircle(centreX + knobX, centreY + knobY, knobRadius, paint)
    }
}
