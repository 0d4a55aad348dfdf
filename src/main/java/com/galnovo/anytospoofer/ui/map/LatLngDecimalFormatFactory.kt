package com.galnovo.anytospoofer.ui.map

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal object LatLngDecimalFormatFactory : Function0<DecimalFormat> {
    /**
     * At most six decimals with trailing zeros dropped: 12.3456789 formats as 12.345679, 1.5 as
     * 1.5, and 0.5 as 0.5, with a dot in every locale so that a copied pair reads back.
     */
    override fun invoke(): DecimalFormat = DecimalFormat("0.######", DecimalFormatSymbols(Locale.ENGLISH))
}
