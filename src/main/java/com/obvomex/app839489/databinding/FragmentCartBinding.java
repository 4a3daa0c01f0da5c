/*
 * Binds the cart layout, a FrameLayout root with a single AMSCartComposeView child. inflate builds
 * the view tree and passes its root to bind, which finds the cart view once and stores it. Later
 * code then reaches it through the cartView field without searching again.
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
import com.obvomex.baselibrary.cart.AMSCartComposeView;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSCartComposeView cartView;

  private FragmentCartBinding(@NonNull FrameLayout rootView, @NonNull AMSCartComposeView cartView) {
    this.rootView = rootView;
    this.cartView = cartView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root that bind expects, while parent still shapes
    // its layout params. Attachment happens afterwards, and only if requested.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves this block early with id still set, which skips the return
    // and reaches the throw.
    missingId: {
      id = R.id.cartView;
      AMSCartComposeView cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      return new FragmentCartBinding((FrameLayout) rootView, cartView);
    }
    // The resource name, for example com.obvomex.app839489:id/cartView, makes the failure point at
    // the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
