/*
 * Receives a finished location task. On success with a non-null fix, it copies latitude and
 * longitude into shared state and raises refreshLocation.
 */
package com.obvomex.baselibrary.mergeapp

import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task

internal class MergeAppLocationCallback(
    private val userLat: MutableState<Double>,
    private val userLon: MutableState<Double>,
    private val refreshLocation: MutableState<Boolean>,
) : Function1<Task<Location>, Unit> {
    override fun invoke(task: Task<Location>) {
        if (task.isSuccessful) {
            task.result?.let { location ->
                userLat.value = location.latitude
                userLon.value = location.longitude
                // This is set last, after both coordinates, so anything reacting to the flag sees
                // the new pair.
                refreshLocation.value = true
            }
        }
    }
}
