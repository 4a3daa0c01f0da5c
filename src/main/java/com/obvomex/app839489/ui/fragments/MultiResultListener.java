/*
 * Implements three unrelated callback interfaces in one class, keyed by owner and kind. Activity
 * results go to CustomWebFragment and swipe refreshes go to EmptyFragment whatever the kind. Task
 * successes are split by kind between two SplashFragment handlers that take a SplashUpdateCallback
 * owner.
 */
package com.obvomex.app839489.ui.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;

/** Forwards activity results, refreshes and task successes to the owner's handlers. */
public final class MultiResultListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener {

    public final int kind;
    /**
     * Held as Object and cast separately in each callback, so an instance works only for the
     * interface whose owner type it was built with.
     */
    public final Object owner;

    public MultiResultListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object o) {
        CustomWebFragment.onFilePickerResult((CustomWebFragment) owner, (ActivityResult) o);
    }

    @Override
    public void onRefresh() {
        EmptyFragment.onSwipeRefresh((EmptyFragment) owner);
    }

    @Override
    public void onSuccess(Object o) {
        // Only kind 2 selects invokeUpdateSuccess. All other kinds, including 0 and 1, go to
        // invokeResumeUpdate.
        switch (kind) {
            case 2: SplashFragment.invokeUpdateSuccess((SplashUpdateCallback) owner, o); break;
            default: SplashFragment.invokeResumeUpdate((SplashUpdateCallback) owner, o); break;
        }
    }
}
