/*
 * Wraps fragment_my_orders with typed fields for its title bar and the Compose host of the orders
 * list. inflate creates the tree and delegates to bind. bind checks titleBarOrders then
 * ordersComposeView, throws naming the first absent one, and casts the root to LinearLayout.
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
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentMyOrdersBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarOrders;
  @NonNull public final ComposeView ordersComposeView;

  private FragmentMyOrdersBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarOrders, @NonNull ComposeView ordersComposeView) {
    this.rootView = rootView;
    this.titleBarOrders = titleBarOrders;
    this.ordersComposeView = ordersComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent provides layout params only; the optional addView attaches the root afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out with id naming that view, skipping the constructor; if
    // both are missing, only titleBarOrders is reported.
    missingId: {
      id = R.id.titleBarOrders;
      AMSTitleBar titleBarOrders = ViewBindings.findChildViewById(rootView, id);
      if (titleBarOrders == null) {
        break missingId;
      }

      id = R.id.ordersComposeView;
      ComposeView ordersComposeView = ViewBindings.findChildViewById(rootView, id);
      if (ordersComposeView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMyOrdersBinding((LinearLayout) rootView, titleBarOrders, ordersComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
