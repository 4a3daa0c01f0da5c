/*
 * Wraps the fragment_premium_purchase layout, whose FrameLayout root contains one
 * AMSPremiumPurchaseView, and exposes that view as a final field. The inflate overloads create the
 * tree and defer to bind, which finds the view by id or throws.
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
import com.obvomex.baselibrary.premiumpurchaseview.AMSPremiumPurchaseView;

public final class FragmentPremiumPurchaseBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSPremiumPurchaseView premiumPurchaseView;

  private FragmentPremiumPurchaseBinding(@NonNull FrameLayout rootView, @NonNull AMSPremiumPurchaseView premiumPurchaseView) {
    this.rootView = rootView;
    this.premiumPurchaseView = premiumPurchaseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, is used for layout params only; passing attachToParent as true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_premium_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, id can only be R.id.premiumPurchaseView when the error path
      // below is reached.
      id = R.id.premiumPurchaseView;
      AMSPremiumPurchaseView premiumPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (premiumPurchaseView == null) {
        break missingId;
      }

      return new FragmentPremiumPurchaseBinding((FrameLayout) rootView, premiumPurchaseView);
    }
    // The message joins a fixed prefix with the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
