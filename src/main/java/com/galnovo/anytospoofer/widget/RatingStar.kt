/*
 * Draws five stars in a row and turns touches into a rating from 1 to 5. onTouchEvent maps each x
 * through starAt, stores it in rating and redraws. onDraw colours stars below the rating amber and
 * the rest grey, rebuilding one shared Path per star with starPath. Only the up event passes the
 * rating to the action.
 */
package com.galnovo.anytospoofer.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Five stars in a row. A touch lights the stars up to the one under the finger, and lifting the
 * finger reports that count (1..5) to the action set with [setOnActionUp].
 */
class RatingStar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var rating = 0
        private set
    private var onActionUp: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()

    fun setOnActionUp(action: (Int) -> Unit) {
        onActionUp = action
    }

    /** The star (1..5) under x; each star owns a fifth of the width. */
    fun starAt(x: Float): Int {
        if (width <= 0) return 0
        // Example: width 500 gives cells of 100, so x 250 falls in cell 2 and gives star 3; an x
        // left of 0 or past the width is clamped to star 1 or 5.
        return (x / (width / STARS.toFloat())).toInt().coerceIn(0, STARS - 1) + 1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view returns false, so it does not consume the gesture and rating keeps its
        // value.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                rating = starAt(event.x)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                rating = starAt(event.x)
                invalidate()
                onActionUp?.invoke(rating)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / STARS.toFloat()
        // The radius is 90% of half the smaller of the cell width and the view height, so each
        // star fits its cell with a margin.
        val outerRadius = minOf(cell, height.toFloat()) / 2f * 0.9f
        for (i in 0 until STARS) {
            paint.color = if (i < rating) Color.rgb(0xFF, 0xB3, 0x00) else Color.LTGRAY
            starPath(cell * i + cell / 2f, height / 2f, outerRadius)
            canvas.drawPath(star, paint)
        }
    }

    private fun starPath(cx: Float, cy: Float, outerRadius: Float) {
        star.reset()
        // Ten vertices 36 degrees apart alternate the outer radius and 45% of it; starting at -90
        // degrees puts the first point straight up.
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) outerRadius else outerRadius * 0.45f
            val angle = Math.toRadians(point * 36.0 - 90.0)
            val x = cx + (radius * Math.cos(angle)).toFloat()
            val y = cy + (radius * Math.sin(angle)).toFloat()
            if (point == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    private companion object {
        const val STARS = 5
    }
}
