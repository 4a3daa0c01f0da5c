/*
 * Handles a finished location task: on success, it copies the latitude and longitude into shared
 * state, then sets refreshLocation for its observers.
 */
package com.obvomex.baselibrary.mergeapp

import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Lambda

class AMSMergeComposeViewMergeAppView21(
    private val userLat: MutableState<Double>,
    private val userLon: MutableState<Double>,
    private val refreshLocation: MutableState<Boolean>,
) : Lambda<Unit>(1), Function1<Task<Location>, Unit> {
    override fun invoke(task: Task<Location>) {
        if (task.isSuccessful) {
            val mLocation: Location? = task.result
            // A successful task can still carry no location; then nothing changes, not even
            // refreshLocation.
            mLocation?.let {
                userLat.value = it.latitude
                userLon.value = it.longitude
                refreshLocation.value = true
            }
        }
    }
}
