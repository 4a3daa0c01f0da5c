/*
 * Singleton no-argument callback whose invoke does nothing at all.
 */
package com.obvomex.baselibrary.cart

internal object CartViewEmptyLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
