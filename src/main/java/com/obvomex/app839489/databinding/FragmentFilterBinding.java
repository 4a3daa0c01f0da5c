/*
 * Gives typed access to the title bar and category view of the fragment_filter layout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child once, fails
 * fast if one is absent, and casts the root to LinearLayout.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.posts.AMSFilterComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarFilter;
  @NonNull public final AMSFilterComposeView categoryItems;

  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarFilter, @NonNull AMSFilterComposeView categoryItems) {
    this.rootView = rootView;
    this.titleBarFilter = titleBarFilter;
    this.categoryItems = categoryItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only so the root gets its layout params from it; attaching happens below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the error names the
    // first absent view in check order.
    missingId: {
      id = R.id.titleBarFilter;
      AMSTitleBar titleBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFilter == null) {
        break missingId;
      }

      id = R.id.categoryItems;
      AMSFilterComposeView categoryItems = ViewBindings.findChildViewById(rootView, id);
      if (categoryItems == null) {
        break missingId;
      }

      return new FragmentFilterBinding((LinearLayout) rootView, titleBarFilter, categoryItems);
    }
    // For a missing categoryItems, getResourceName yields a "package:id/categoryItems" name, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
