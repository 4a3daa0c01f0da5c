/*
 * Lazily supplies the activity's default ViewModelProvider.Factory each time it is invoked, for
 * code that takes the factory as a function.
 */
package com.obvomex.app839489.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryCopy(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
