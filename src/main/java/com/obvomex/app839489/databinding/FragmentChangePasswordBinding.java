/*
 * Binds the change-password layout: a FrameLayout root containing an AMSChangePasswordView and a
 * ProgressBar. inflate creates the tree and calls bind, which requires both children to exist in
 * that order. A successful bind gives the caller non-null references to both views for the life of
 * this holder.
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
import com.obvomex.baselibrary.changePassword.AMSChangePasswordView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSChangePasswordView changePasswordView;
  /**
   * Sits beside the form under the same FrameLayout root. Showing or hiding it is left to the
   * caller.
   */
  @NonNull public final ProgressBar progressBar;

  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull AMSChangePasswordView changePasswordView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.changePasswordView = changePasswordView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the layout's own root, and parent only supplies layout
    // params. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The form view is checked before the progress bar. If both are missing, id still names
    // changePasswordView when the block is left.
    missingId: {
      id = R.id.changePasswordView;
      AMSChangePasswordView changePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordView == null) {
        break missingId;
      }

      // Reached only after the form view was found, so a failure here reports progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
      // otherwise.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, changePasswordView, progressBar);
    }
    // getResourceName turns the numeric id into a name like com.obvomex.app839489:id/progressBar
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
