package com.galnovo.anytospoofer.ui.pay

import com.galnovo.anytospoofer.adapter.VipPackageAdapter

internal object VipPackageAdapterProvider : () -> VipPackageAdapter {
    /**
     * A singleton function that builds a fresh VipPackageAdapter on every call.
     */
    override fun invoke(): VipPackageAdapter = VipPackageAdapter()
}
