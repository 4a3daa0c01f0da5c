/*
 * Inflates the simple web view layout and binds its FrameLayout root to an AMSSimpleWebView and an
 * ImageView named imgTimeout. Both inflate overloads delegate to bind. bind requires both children
 * to exist beneath the root and throws a NullPointerException naming the first missing one.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.webview.AMSSimpleWebView;

public final class FragmentSimpleWebViewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSSimpleWebView simpleWebview;
  @NonNull public final ImageView imgTimeout;

  private FragmentSimpleWebViewBinding(@NonNull FrameLayout rootView, @NonNull AMSSimpleWebView simpleWebview, @NonNull ImageView imgTimeout) {
    this.rootView = rootView;
    this.simpleWebview = simpleWebview;
    this.imgTimeout = imgTimeout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Using false here and calling addView manually keeps attaching under the attachToParent flag;
    // a null parent with the flag true fails at addView.
    View root = inflater.inflate(R.layout.fragment_simple_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can report whichever view was being
    // sought when the search failed.
    missingId: {
      id = R.id.simpleWebview;
      AMSSimpleWebView simpleWebview = ViewBindings.findChildViewById(rootView, id);
      if (simpleWebview == null) {
        break missingId;
      }

      // Checked only after simpleWebview was found, so a layout lacking both views reports
      // simpleWebview first.
      id = R.id.img_timeout;
      ImageView imgTimeout = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentSimpleWebViewBinding((FrameLayout) rootView, simpleWebview, imgTimeout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
