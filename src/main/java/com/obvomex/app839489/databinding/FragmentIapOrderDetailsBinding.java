/*
 * Wraps fragment_iap_order_details, exposing its title bar and the Compose host for the order
 * details. inflate builds the tree and hands it to bind, which resolves titleBarOrderDetails and
 * then orderDetailsComposeView. bind throws with the resource name of the first missing one, and
 * otherwise casts the root to LinearLayout.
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

public final class FragmentIapOrderDetailsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarOrderDetails;
  @NonNull public final ComposeView orderDetailsComposeView;

  private FragmentIapOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarOrderDetails, @NonNull ComposeView orderDetailsComposeView) {
    this.rootView = rootView;
    this.titleBarOrderDetails = titleBarOrderDetails;
    this.orderDetailsComposeView = orderDetailsComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIapOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIapOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached; if attachToParent is
    // true, the next step attaches it and parent must be non-null there.
    View root = inflater.inflate(R.layout.fragment_iap_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIapOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one labeled block, so any null skips the constructor and lands in the
    // throw below with id naming the failed view.
    missingId: {
      id = R.id.titleBarOrderDetails;
      AMSTitleBar titleBarOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (titleBarOrderDetails == null) {
        break missingId;
      }

      id = R.id.orderDetailsComposeView;
      ComposeView orderDetailsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsComposeView == null) {
        break missingId;
      }

      return new FragmentIapOrderDetailsBinding((LinearLayout) rootView, titleBarOrderDetails, orderDetailsComposeView);
    }
    // getResourceName maps the int id to "package:id/name" text; it runs only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
