/*
 * Turns the fragment_post_tags_compose layout into a holder for its LinearLayout root, an
 * AMSTitleBar, an AMSCategoryComposeView and a plain ComposeView. inflate builds the tree and
 * hands it to bind. bind searches the three ids in order and returns the holder only when all are
 * present; otherwise it throws with the name of the first id it could not find.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostTagsComposeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarPage;
  @NonNull public final AMSCategoryComposeView custAllTagsView;
  /**
   * This plain Jetpack Compose host is only found by this class, so any content it shows has to be
   * set by the caller, for example through setContent.
   */
  @NonNull public final ComposeView custView;

  private FragmentPostTagsComposeBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarPage, @NonNull AMSCategoryComposeView custAllTagsView, @NonNull ComposeView custView) {
    this.rootView = rootView;
    this.titleBarPage = titleBarPage;
    this.custAllTagsView = custAllTagsView;
    this.custView = custView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostTagsComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostTagsComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_tags_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostTagsComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This uses the snake-case id title_bar_page, also used by the category compose layout. The
      // title bar is checked first, so it is the one reported if it and later views are absent.
      id = R.id.title_bar_page;
      AMSTitleBar titleBarPage = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPage == null) {
        break missingId;
      }

      id = R.id.custAllTagsView;
      AMSCategoryComposeView custAllTagsView = ViewBindings.findChildViewById(rootView, id);
      if (custAllTagsView == null) {
        break missingId;
      }

      id = R.id.custView;
      ComposeView custView = ViewBindings.findChildViewById(rootView, id);
      if (custView == null) {
        break missingId;
      }

      // All three lookups succeeded, and the root is cast to LinearLayout to match the return type
      // of getRoot.
      return new FragmentPostTagsComposeBinding((LinearLayout) rootView, titleBarPage, custAllTagsView, custView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
