/*
 * Exposes the views of the fragment_post_category layout: a FrameLayout root, an
 * AMSCustomCategoryListView stored under the field custAllPagesView, and a ProgressBar. inflate
 * builds the tree and defers to bind. bind resolves the children by id and either constructs the
 * holder or throws, naming the first id it could not find.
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
import com.obvomex.baselibrary.custompages.AMSCustomCategoryListView;

public final class FragmentPostCategoryBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * Other layouts use the same R.id.custAllPagesView constant with different view types, so the
   * declared type here holds only for this layout.
   */
  @NonNull public final AMSCustomCategoryListView custAllPagesView;
  @NonNull public final ProgressBar progressBar;

  private FragmentPostCategoryBinding(@NonNull FrameLayout rootView, @NonNull AMSCustomCategoryListView custAllPagesView, @NonNull ProgressBar progressBar) {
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
  public static FragmentPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is searched first, so a layout lacking both views reports this id.
      id = R.id.custAllPagesView;
      AMSCustomCategoryListView custAllPagesView = ViewBindings.findChildViewById(rootView, id);
      if (custAllPagesView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentPostCategoryBinding((FrameLayout) rootView, custAllPagesView, progressBar);
    }
    // This is reached when either lookup returned null. If id is R.id.progressBar, for example,
    // the message ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
