/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that forwards each changed value to
 * it, exposing the function as its delegate.
 */
package com.obvomex.app839489.ui.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any) {
        function.invoke(t)
    }

    /**
     * Equality and hashCode follow the wrapped function, so two adapters around the same function
     * count as equal, for example when an observer is removed.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
