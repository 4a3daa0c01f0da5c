/*
 * Binds the fragment_post_search layout: a LinearLayout root with an AMSTitleBar, a FrameLayout
 * and a RecyclerView. Callers inflate through this class or pass an existing view to bind. bind
 * finds the three children in order and returns them as final fields, or throws, naming the first
 * one that is absent.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarPosts;
  /**
   * If the view with this id is not a FrameLayout, the generic assignment in bind throws
   * ClassCastException.
   */
  @NonNull public final FrameLayout searchFrame;
  /**
   * This class only looks the list up and never sets its adapter or layout manager, so the caller
   * must attach them before the list shows items.
   */
  @NonNull public final RecyclerView searchListRecycler;

  private FragmentPostSearchBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarPosts, @NonNull FrameLayout searchFrame, @NonNull RecyclerView searchListRecycler) {
    this.rootView = rootView;
    this.titleBarPosts = titleBarPosts;
    this.searchFrame = searchFrame;
    this.searchListRecycler = searchListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from the
    // parent's type, while the attach decision stays with attachToParent.
    View root = inflater.inflate(R.layout.fragment_post_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBarPosts;
      AMSTitleBar titleBarPosts = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPosts == null) {
        break missingId;
      }

      id = R.id.searchFrame;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.searchListRecycler;
      RecyclerView searchListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchListRecycler == null) {
        break missingId;
      }

      return new FragmentPostSearchBinding((LinearLayout) rootView, titleBarPosts, searchFrame, searchListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
