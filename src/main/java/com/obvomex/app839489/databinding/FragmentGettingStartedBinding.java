/*
 * Gives typed access to the continue button, skip text and progress bar of
 * fragment_getting_started. inflate builds the tree and calls bind, which finds the three children
 * in that order. bind throws naming the first one missing, and otherwise casts the root to
 * LinearLayout.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;

public final class FragmentGettingStartedBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnContinue;
  @NonNull public final TextView txtSkip;
  @NonNull public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way in, and it passes only views it has already null-checked.
   */
  private FragmentGettingStartedBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull TextView txtSkip, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.txtSkip = txtSkip;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGettingStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // leaving attachment to the addView step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_getting_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGettingStartedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, when a check breaks out, the code after the
    // block knows which view was missing; with btn_continue present but txt_skip absent, the
    // message names txt_skip.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentGettingStartedBinding((LinearLayout) rootView, btnContinue, txtSkip, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
