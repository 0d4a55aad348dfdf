package com.galnovo.anytospoofer.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
    private val viewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Hands back the activity's default view model factory, reading it on each invoke rather than
     * once at construction.
     */
    override fun invoke(): ViewModelProvider.Factory = viewModels.defaultViewModelProviderFactory
}
