/*
 * Binds the fragment_post_blog_list layout, a LinearLayout root holding an AMSTitleBar and an
 * AMSPostListComposeView, to final fields that callers read directly. Creation always ends in
 * bind, whether it starts from inflate or from an existing view, so a binding object never exists
 * with a null child.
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
import com.obvomex.baselibrary.custompost.AMSPostListComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostBlogListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarPosts;
  @NonNull public final AMSPostListComposeView postView;

  private FragmentPostBlogListBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarPosts, @NonNull AMSPostListComposeView postView) {
    this.rootView = rootView;
    this.titleBarPosts = titleBarPosts;
    this.postView = postView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostBlogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostBlogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because false is passed, the inflater never attaches the root itself. The addView below is
    // the only attachment, and it dereferences parent.
    View root = inflater.inflate(R.layout.fragment_post_blog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostBlogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBarPosts;
      AMSTitleBar titleBarPosts = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPosts == null) {
        break missingId;
      }

      id = R.id.postView;
      AMSPostListComposeView postView = ViewBindings.findChildViewById(rootView, id);
      if (postView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a view of another type passed to bind throws
      // ClassCastException here after both lookups succeed.
      return new FragmentPostBlogListBinding((LinearLayout) rootView, titleBarPosts, postView);
    }
    // getResourceName gives the full package:type/entry name of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
