/*
 * Inflates the profile fragment layout and holds typed references to its root FrameLayout, an
 * AMSProfileView and a ProgressBar. Both inflate overloads end in bind. bind looks up each child
 * by id and either returns a complete binding or throws. A caller therefore never gets a binding
 * with a missing view.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.profile.AMSProfileView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSProfileView profileView;
  @NonNull public final ProgressBar progressBar;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull AMSProfileView profileView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.profileView = profileView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params to the new root without attaching it, and
    // attaching is done by hand below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the message names the first view not
    // found, e.g. R.id.progressBar when only the profile view exists.
    missingId: {
      id = R.id.profileView;
      AMSProfileView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentProfileBinding((FrameLayout) rootView, profileView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
