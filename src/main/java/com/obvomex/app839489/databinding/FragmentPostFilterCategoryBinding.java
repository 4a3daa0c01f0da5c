/*
 * Gives typed access to the fragment_post_filter_category layout: its LinearLayout root, an
 * AMSTitleBar and an AMSFilterSubListView. The constructor is private, so every instance comes
 * from bind, directly or through inflate, after both children have been located under the root.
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
import com.obvomex.baselibrary.posts.AMSFilterSubListView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostFilterCategoryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarFilterCat;
  /**
   * The tag filter binding uses the same AMSFilterSubListView type and the same id for its own
   * list.
   */
  @NonNull public final AMSFilterSubListView categoryItems;

  private FragmentPostFilterCategoryBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarFilterCat, @NonNull AMSFilterSubListView categoryItems) {
    this.rootView = rootView;
    this.titleBarFilterCat = titleBarFilterCat;
    this.categoryItems = categoryItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostFilterCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. If
    // attachToParent is true and parent is null, the call fails with a NullPointerException before
    // bind runs.
    View root = inflater.inflate(R.layout.fragment_post_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked before categoryItems, so this id is the one reported whenever the title
      // bar is absent, whether or not the list is present.
      id = R.id.titleBarFilterCat;
      AMSTitleBar titleBarFilterCat = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFilterCat == null) {
        break missingId;
      }

      id = R.id.categoryItems;
      AMSFilterSubListView categoryItems = ViewBindings.findChildViewById(rootView, id);
      if (categoryItems == null) {
        break missingId;
      }

      return new FragmentPostFilterCategoryBinding((LinearLayout) rootView, titleBarFilterCat, categoryItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
