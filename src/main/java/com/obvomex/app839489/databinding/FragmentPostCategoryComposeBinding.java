/*
 * Maps the fragment_post_category_compose layout onto a LinearLayout root, an AMSTitleBar and an
 * AMSCategoryComposeView. Both inflate overloads lead to bind, which checks the title bar first
 * and the category view second and only then builds the object. If a view is absent, the chain
 * stops with a NullPointerException.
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
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostCategoryComposeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarPage;
  @NonNull public final AMSCategoryComposeView custAllPagesView;

  private FragmentPostCategoryComposeBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarPage, @NonNull AMSCategoryComposeView custAllPagesView) {
    this.rootView = rootView;
    this.titleBarPage = titleBarPage;
    this.custAllPagesView = custAllPagesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCategoryComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and no attachment, so the
    // root's layout_ attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostCategoryComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_category_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostCategoryComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is looked up by R.id.title_bar_page, so a search for titleBarPage in the
      // layout will not find it. This is also the id named in the error if the title bar is
      // absent.
      id = R.id.title_bar_page;
      AMSTitleBar titleBarPage = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPage == null) {
        break missingId;
      }

      id = R.id.custAllPagesView;
      AMSCategoryComposeView custAllPagesView = ViewBindings.findChildViewById(rootView, id);
      if (custAllPagesView == null) {
        break missingId;
      }

      // Both children were found at this point, so the constructor receives non-null values that
      // match its @NonNull parameters.
      return new FragmentPostCategoryComposeBinding((LinearLayout) rootView, titleBarPage, custAllPagesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
