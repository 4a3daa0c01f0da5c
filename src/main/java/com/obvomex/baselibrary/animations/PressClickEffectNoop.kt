/*
 * Shared no-argument callback that does nothing, for places that require an action.
 */
package com.obvomex.baselibrary.animations

internal object PressClickEffectNoop : () -> Unit {
    override fun invoke() { }
}
