/*
 * Binds fragment_new_review, whose one required child is amsNewReviewView. inflate builds the tree
 * and calls bind. bind finds that view, throws with its resource name if it is absent, and casts
 * the root to FrameLayout.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.review.AMSNewReviewView;

public final class FragmentNewReviewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSNewReviewView amsNewReviewView;

  private FragmentNewReviewBinding(@NonNull FrameLayout rootView, @NonNull AMSNewReviewView amsNewReviewView) {
    this.rootView = rootView;
    this.amsNewReviewView = amsNewReviewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; attachment happens on request below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewReviewBinding bind(@NonNull View rootView) {
    int id;
    // The label gives the single lookup the same failure path as the multi-view bindings, with id
    // set for the message.
    missingId: {
      id = R.id.amsNewReviewView;
      AMSNewReviewView amsNewReviewView = ViewBindings.findChildViewById(rootView, id);
      if (amsNewReviewView == null) {
        break missingId;
      }

      return new FragmentNewReviewBinding((FrameLayout) rootView, amsNewReviewView);
    }
    // Turns the int id into readable "package:id/name" text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
