/*
 * Binds the web layout, a FrameLayout root with one AMSWebView child. inflate builds the tree and
 * passes the root to bind, which finds the web view once and stores it in customWebview. bind
 * either returns a complete holder or throws, naming the missing view.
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
import com.obvomex.baselibrary.webview.AMSWebView;

public final class FragmentCustomWebBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSWebView customWebview;

  private FragmentCustomWebBinding(@NonNull FrameLayout rootView, @NonNull AMSWebView customWebview) {
    this.rootView = rootView;
    this.customWebview = customWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_custom_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWebBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labelled block, skipping the return, and falls through to the
    // throw with id set.
    missingId: {
      id = R.id.customWebview;
      AMSWebView customWebview = ViewBindings.findChildViewById(rootView, id);
      if (customWebview == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new FragmentCustomWebBinding((FrameLayout) rootView, customWebview);
    }
    // Gives a name such as com.obvomex.app839489:id/customWebview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
