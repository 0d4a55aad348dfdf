/*
 * Each invocation returns a new RoutePointAdapter, so the object works as a no-argument adapter
 * provider.
 */
package com.galnovo.anytospoofer.ui.route

import com.galnovo.anytospoofer.adapter.RoutePointAdapter

internal object RoutePointAdapterFactory : () -> RoutePointAdapter {
    override fun invoke(): RoutePointAdapter {
        return RoutePointAdapter()
    }
}
