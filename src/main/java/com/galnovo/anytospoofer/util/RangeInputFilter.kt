/*
 * Limits an editable field to integers between min and max, inclusive, with the bounds taken in
 * either order. It rejects each insertion whose resulting text would not parse into that range.
 */
package com.galnovo.anytospoofer.util

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(
    private val min: Int,
    private val max: Int
) : InputFilter {

    private fun isInRange(bound1: Int, bound2: Int, value: Int): Boolean {
        return if (bound2 > bound1) value in bound1..bound2 else value in bound2..bound1
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        return try {
            val input = "${dest.subSequence(0, dstart)}$source${dest.subSequence(dend, dest.length)}"

            val num = Integer.parseInt(input)
            // null keeps the edit and "" drops the inserted text. With range 0..100, typing "5"
            // after "12" gives 125 and is dropped. A deletion passes even out of range, because
            // its source is already empty.
            if (isInRange(min, max, num)) {
                null
            } else {
                ""
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }
}
