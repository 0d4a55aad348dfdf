/*
 * Adds view helpers: a click setter that wraps the callback in OnSingleClickListener with a 1000
 * ms default debounce, and a text gradient shader.
 */
package app.ext

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import com.galnovo.anytospoofer.util.OnSingleClickListener

fun View.setSingleClickListener(debounceTime: Long = 1000L, onSingleClick: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(debounceTime, onSingleClick))
}

fun TextView.applyTextGradient(startColor: Int, endColor: Int) {
    val width = paint.measureText(text.toString())
    // The x extent is the measured text width in pixels, so the gradient spans the drawn text.
    val gradient = LinearGradient(
        0f, 0f, width, length().toFloat(),
        startColor, endColor, Shader.TileMode.CLAMP
    )
    paint.shader = gradient
    invalidate()
}
