/*
 * Turns the fragment_page_list_compose layout into a typed holder for its FrameLayout root and its
 * single AMSPageListComposeView. The inflate overloads build the view tree and hand it to bind.
 * bind looks up the child and either returns the holder or throws. bind can also be called on its
 * own for a tree that is already inflated.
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
import com.obvomex.baselibrary.custompages.AMSPageListComposeView;

public final class FragmentPageListComposeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSPageListComposeView custAllPagesView;

  private FragmentPageListComposeBinding(@NonNull FrameLayout rootView, @NonNull AMSPageListComposeView custAllPagesView) {
    this.rootView = rootView;
    this.custAllPagesView = custAllPagesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageListComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageListComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached once below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_page_list_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageListComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custAllPagesView;
      AMSPageListComposeView custAllPagesView = ViewBindings.findChildViewById(rootView, id);
      if (custAllPagesView == null) {
        break missingId;
      }

      return new FragmentPageListComposeBinding((FrameLayout) rootView, custAllPagesView);
    }
    // This is reached only when the lookup failed, and id still holds the id that was searched, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
