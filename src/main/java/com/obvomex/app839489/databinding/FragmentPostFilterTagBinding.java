/*
 * Wraps the fragment_post_filter_tag layout, a FrameLayout root with an AMSTitleBar, an
 * AMSFilterSubListView and a ProgressBar. It reuses the field names of the filter category
 * binding, with a different root type and an extra progress bar. inflate creates the tree and
 * calls bind. bind resolves the three children in order and builds the holder only when all three
 * exist.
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
import com.obvomex.baselibrary.posts.AMSFilterSubListView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostFilterTagBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSTitleBar titleBarFilterCat;
  @NonNull public final AMSFilterSubListView categoryItems;
  /**
   * The progress bar is required like the other children, so a layout without a progressBar id
   * makes bind throw instead of returning a binding with a null field.
   */
  @NonNull public final ProgressBar progressBar;

  private FragmentPostFilterTagBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar titleBarFilterCat, @NonNull AMSFilterSubListView categoryItems, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleBarFilterCat = titleBarFilterCat;
    this.categoryItems = categoryItems;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_filter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostFilterTagBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in sequence. For example, if the title bar and list are found but the
    // progress bar is not, id ends as R.id.progressBar and the exception names it.
    missingId: {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, unlike the LinearLayout root of the filter category
      // binding.
      return new FragmentPostFilterTagBinding((FrameLayout) rootView, titleBarFilterCat, categoryItems, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
