package com.galnovo.anytospoofer.ui.map

import java.text.DecimalFormat

internal object LatLngDecimalFormatFactory : Function0<DecimalFormat> {
    /**
     * At most six decimals with trailing zeros dropped: 12.3456789 formats as 12.345679, and 1.5
     * as 1.5.
     */
    override fun invoke(): DecimalFormat = DecimalFormat("#.######")
}
