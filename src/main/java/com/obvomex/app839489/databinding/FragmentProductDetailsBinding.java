/*
 * Maps the fragment_product_details layout onto a FrameLayout root and its single
 * AMSProductDetailsComposeView. inflate creates the tree and calls bind. bind returns a holder
 * only when the view is found under the root.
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
import com.obvomex.baselibrary.product.AMSProductDetailsComposeView;

public final class FragmentProductDetailsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * This view is found among the root's descendants and is never the root itself, so the layout
   * must nest it inside the FrameLayout.
   */
  @NonNull public final AMSProductDetailsComposeView amsDetailsView;

  private FragmentProductDetailsBinding(@NonNull FrameLayout rootView, @NonNull AMSProductDetailsComposeView amsDetailsView) {
    this.rootView = rootView;
    this.amsDetailsView = amsDetailsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a view inflated elsewhere, which must be a FrameLayout containing the
   * amsDetailsView id, or this throws.
   */
  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amsDetailsView;
      AMSProductDetailsComposeView amsDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (amsDetailsView == null) {
        break missingId;
      }

      return new FragmentProductDetailsBinding((FrameLayout) rootView, amsDetailsView);
    }
    // Throwing NullPointerException here means callers see an absent view when they bind, instead
    // of when they first use the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
