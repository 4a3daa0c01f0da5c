/*
 * Inflates the reviews fragment layout and binds its root FrameLayout, an AMSReviewView and a
 * ComposeView named dumyComposeView. inflate feeds bind, and bind resolves both children in order.
 * It stops at the first absent id and throws a NullPointerException that names it.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.review.AMSReviewView;

public final class FragmentReviewsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSReviewView amsReviewView;
  @NonNull public final ComposeView dumyComposeView;

  private FragmentReviewsBinding(@NonNull FrameLayout rootView, @NonNull AMSReviewView amsReviewView, @NonNull ComposeView dumyComposeView) {
    this.rootView = rootView;
    this.amsReviewView = amsReviewView;
    this.dumyComposeView = dumyComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so if both views are absent only amsReviewView is
    // reported.
    missingId: {
      id = R.id.amsReviewView;
      AMSReviewView amsReviewView = ViewBindings.findChildViewById(rootView, id);
      if (amsReviewView == null) {
        break missingId;
      }

      id = R.id.dumyComposeView;
      ComposeView dumyComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dumyComposeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and any other root type makes
      // this throw a ClassCastException.
      return new FragmentReviewsBinding((FrameLayout) rootView, amsReviewView, dumyComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
