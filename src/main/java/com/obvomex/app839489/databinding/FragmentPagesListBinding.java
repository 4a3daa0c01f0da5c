/*
 * Holds typed references to the fragment_pages_list layout: a FrameLayout root with an
 * AMSCustomPageListView and a ProgressBar. inflate creates the tree and passes it to bind. bind
 * resolves both children in a fixed order and returns the holder only when each one is present.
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
import com.obvomex.baselibrary.custompages.AMSCustomPageListView;

public final class FragmentPagesListBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSCustomPageListView custAllPagesView;
  @NonNull public final ProgressBar progressBar;

  private FragmentPagesListBinding(@NonNull FrameLayout rootView, @NonNull AMSCustomPageListView custAllPagesView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.custAllPagesView = custAllPagesView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagesListBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root's own layout_ attributes get no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a failed lookup breaks out of this labeled block
    // with that id still set. The list view is checked before the progress bar, so if both are
    // missing only custAllPagesView is reported.
    missingId: {
      id = R.id.custAllPagesView;
      AMSCustomPageListView custAllPagesView = ViewBindings.findChildViewById(rootView, id);
      if (custAllPagesView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentPagesListBinding((FrameLayout) rootView, custAllPagesView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
