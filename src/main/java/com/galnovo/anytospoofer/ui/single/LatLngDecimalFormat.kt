/*
 * Each call builds a new formatter that shows at most six decimal places.
 */
package com.galnovo.anytospoofer.ui.single

import java.text.DecimalFormat

object LatLngDecimalFormat : () -> DecimalFormat {
    override fun invoke() = DecimalFormat("#.######")
}
