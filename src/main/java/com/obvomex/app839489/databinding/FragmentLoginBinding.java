/*
 * Gives typed access to the login view and progress bar in fragment_login. inflate creates the
 * tree and calls bind, which resolves amsLoginView then progressBar. bind throws naming the first
 * missing one, and otherwise casts the root to FrameLayout.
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
import com.obvomex.baselibrary.login.AMSLoginComposeView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSLoginComposeView amsLoginView;
  @NonNull public final ProgressBar progressBar;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull AMSLoginComposeView amsLoginView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amsLoginView = amsLoginView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; the addView below attaches when asked and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks here with id set to the missing view; with the login view
    // present and progressBar missing, the message names progressBar.
    missingId: {
      id = R.id.amsLoginView;
      AMSLoginComposeView amsLoginView = ViewBindings.findChildViewById(rootView, id);
      if (amsLoginView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when both views exist, so the constructor never receives null.
      return new FragmentLoginBinding((FrameLayout) rootView, amsLoginView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
