/*
 * Identity name transform that returns each string unchanged as a CharSequence.
 */
package com.obvomex.baselibrary.product

internal object NameTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
