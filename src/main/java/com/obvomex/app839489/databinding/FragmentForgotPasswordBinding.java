/*
 * Gives typed access to the forgot-password view and the progress bar in fragment_forgot_password.
 * inflate creates the tree and delegates to bind. bind resolves amsForgotPassword, then
 * progressBar, and builds the binding only once both exist, casting the root to FrameLayout.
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
import com.obvomex.baselibrary.forgotPassword.AMSForgetPasswordComposeView;

/**
 * Instances come only from bind, so every field is non-null and fixed to the views found at bind
 * time.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSForgetPasswordComposeView amsForgotPassword;
  @NonNull public final ProgressBar progressBar;

  private FragmentForgotPasswordBinding(@NonNull FrameLayout rootView, @NonNull AMSForgetPasswordComposeView amsForgotPassword, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsForgotPassword = amsForgotPassword;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, sized by the
    // parent's params; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // When amsForgotPassword is absent, the block exits before progressBar is looked up, so only
    // the first missing id is reported.
    missingId: {
      id = R.id.amsForgotPassword;
      AMSForgetPasswordComposeView amsForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (amsForgotPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((FrameLayout) rootView, amsForgotPassword, progressBar);
    }
    // The numeric id is turned back into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
