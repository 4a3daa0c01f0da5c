/*
 * Forwards two unrelated callbacks to one SplashFragment instance. Task failures go to
 * handleUpdateFailure with the exception, and activity results are cast to ActivityResult and
 * passed to onActivityResultReceived.
 */
package com.obvomex.app839489.ui.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

/** Forwards task failures and activity results to SplashFragment. */
public final class SplashCallbackListener implements OnFailureListener, ActivityResultCallback {

    public final SplashFragment fragment;

    public SplashCallbackListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        SplashFragment.handleUpdateFailure(fragment, e);
    }

    @Override
    public void onActivityResult(Object o) {
        // The raw Object from ActivityResultCallback is cast, so registering this listener for a
        // contract with another result type throws ClassCastException.
        SplashFragment.onActivityResultReceived(fragment, (ActivityResult) o);
    }
}
