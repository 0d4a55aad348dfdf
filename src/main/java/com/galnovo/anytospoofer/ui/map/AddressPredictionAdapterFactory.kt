/*
 * Factory object that builds a new, empty AddressPredictionAdapter each time it is invoked.
 */
package com.galnovo.anytospoofer.ui.map

import com.galnovo.anytospoofer.adapter.AddressPredictionAdapter

internal object AddressPredictionAdapterFactory : Function0<AddressPredictionAdapter> {
    override fun invoke(): AddressPredictionAdapter = AddressPredictionAdapter()
}
