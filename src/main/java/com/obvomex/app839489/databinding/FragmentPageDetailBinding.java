/*
 * Binds fragment_page_detail, exposing its custom page view as custPagesView. inflate creates the
 * tree and hands it to bind. bind resolves that child once, throws with its resource name if it is
 * missing, and casts the root to FrameLayout.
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
import com.obvomex.baselibrary.custompages.AMSCustomPageView;

public final class FragmentPageDetailBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSCustomPageView custPagesView;

  private FragmentPageDetailBinding(@NonNull FrameLayout rootView, @NonNull AMSCustomPageView custPagesView) {
    this.rootView = rootView;
    this.custPagesView = custPagesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params;
    // addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, the break skips construction and the message names
      // custPagesView.
      id = R.id.custPagesView;
      AMSCustomPageView custPagesView = ViewBindings.findChildViewById(rootView, id);
      if (custPagesView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentPageDetailBinding((FrameLayout) rootView, custPagesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
