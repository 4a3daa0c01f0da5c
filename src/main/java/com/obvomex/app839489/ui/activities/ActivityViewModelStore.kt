/*
 * Returns the activity's ViewModelStore on each call, so view models resolved through it live in
 * that activity's store.
 */
package com.obvomex.app839489.ui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
