package com.galnovo.anytospoofer.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModels: ComponentActivity,
) : () -> CreationExtras {
    /**
     * Supplies view model CreationExtras, falling back to the activity's defaults. The fallback
     * applies only when no producer was passed, because the producer's own result cannot be null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: viewModels.defaultViewModelCreationExtras
}
