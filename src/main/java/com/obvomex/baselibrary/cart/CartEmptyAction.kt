package com.obvomex.baselibrary.cart

// Click action that does nothing
object CartEmptyAction: () -> Unit {
    /**
     * Running it has no effect, so it can fill a click callback where no action is needed.
     */
    override fun invoke() {
    }
}
