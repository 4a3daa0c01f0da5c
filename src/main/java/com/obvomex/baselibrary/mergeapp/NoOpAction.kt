/*
 * Callback that does nothing when invoked, for any slot that needs a no-argument action.
 */
package com.obvomex.baselibrary.mergeapp

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
