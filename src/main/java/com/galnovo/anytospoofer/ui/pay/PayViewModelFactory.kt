/*
 * Supplies PayViewModel.Factory through a no-argument function object, so callers invoke it to get
 * the factory.
 */
package com.galnovo.anytospoofer.ui.pay

import androidx.lifecycle.ViewModelProvider
import com.galnovo.anytospoofer.viewmodel.PayViewModel

internal object PayViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = PayViewModel.Factory
}
