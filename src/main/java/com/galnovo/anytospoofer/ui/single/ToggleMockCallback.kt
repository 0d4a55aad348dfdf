/*
 * A function object that toggles mocking on the given fragment when called.
 */
package com.galnovo.anytospoofer.ui.single

class ToggleMockCallback(
    private val fragment: LocationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.toggleMock()
    }
}
