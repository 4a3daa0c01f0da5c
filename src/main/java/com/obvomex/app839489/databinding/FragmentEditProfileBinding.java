/*
 * Binds the edit-profile layout: a FrameLayout root holding an AMSEditProfileView and a
 * ProgressBar. inflate builds the tree and calls bind, which looks the profile view up first and
 * then the progress bar. The holder is created only if both exist, so callers get non-null
 * references or an exception naming the first missing view.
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
import com.obvomex.baselibrary.editProfile.AMSEditProfileView;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSEditProfileView editProfileView;
  /**
   * Shares the FrameLayout root with the profile view. Whether it shows is left to whoever holds
   * this binding.
   */
  @NonNull public final ProgressBar progressBar;

  private FragmentEditProfileBinding(@NonNull FrameLayout rootView, @NonNull AMSEditProfileView editProfileView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.editProfileView = editProfileView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root itself, which bind needs, while parent still provides layout
    // params. Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names editProfileView.
      id = R.id.editProfileView;
      AMSEditProfileView editProfileView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileView == null) {
        break missingId;
      }

      // Only reached once the profile view exists, so a failure here names progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentEditProfileBinding((FrameLayout) rootView, editProfileView, progressBar);
    }
    // Yields a name like com.obvomex.app839489:id/editProfileView, appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
