package com.galnovo.anytospoofer.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val viewModels: ComponentActivity,
) : () -> ViewModelStore {
    /**
     * Returns the activity's view model store, looked up lazily each time it is invoked.
     */
    override fun invoke(): ViewModelStore = viewModels.viewModelStore
}
