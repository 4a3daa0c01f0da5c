/*
 * Wraps the apply-coupon layout, whose only bound view is its FrameLayout root. bind therefore
 * does no child lookups and only checks and casts the root. inflate builds the tree and hands its
 * root to bind.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.obvomex.app839489.R;

public final class FragmentApplyCouponBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private FragmentApplyCouponBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the inflated root itself comes back, and parent only supplies layout params.
    // Manual attachment then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCouponBinding bind(@NonNull View rootView) {
    // A null root throws with the parameter name as its message. Any other root is cast, and a
    // root that is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentApplyCouponBinding((FrameLayout) rootView);
  }
}
