/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package com.obvomex.baselibrary.cart

internal object CartViewEmptyLambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
