/*
 * Binds the fragment_full_view layout: a scroll container, two constraint layouts each paired with
 * a WebView, and a Compose view. inflate builds the tree and calls bind, which looks up the six
 * children in a fixed order. bind stops at the first one absent and throws with its resource name.
 * On success the root is cast to FrameLayout, so the layout's root must be one.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;

public final class FragmentFullViewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final NestedScrollView nestedScroll;
  @NonNull public final ConstraintLayout constWebView;
  /**
   * videoView and videoView2 are held as WebView, so the layout entries behind these ids must be
   * WebView or a subclass for bind to assign them without a cast failure.
   */
  @NonNull public final WebView videoView;
  @NonNull public final ConstraintLayout constWebView2;
  @NonNull public final WebView videoView2;
  @NonNull public final ComposeView imageCross;

  private FragmentFullViewBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nestedScroll, @NonNull ConstraintLayout constWebView, @NonNull WebView videoView, @NonNull ConstraintLayout constWebView2, @NonNull WebView videoView2, @NonNull ComposeView imageCross) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.constWebView = constWebView;
    this.videoView = videoView;
    this.constWebView2 = constWebView2;
    this.videoView2 = videoView2;
    this.imageCross = imageCross;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params without attaching; addView below attaches the root only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      // Unlike the other ids this one is const_web_view; the field name constWebView takes no part
      // in the lookup.
      id = R.id.const_web_view;
      ConstraintLayout constWebView = ViewBindings.findChildViewById(rootView, id);
      if (constWebView == null) {
        break missingId;
      }

      id = R.id.videoView;
      WebView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.constWebView2;
      ConstraintLayout constWebView2 = ViewBindings.findChildViewById(rootView, id);
      if (constWebView2 == null) {
        break missingId;
      }

      id = R.id.videoView2;
      WebView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      id = R.id.imageCross;
      ComposeView imageCross = ViewBindings.findChildViewById(rootView, id);
      if (imageCross == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; with videoView2 missing, for example, the block
      // exits at its check and the message names videoView2 instead.
      return new FragmentFullViewBinding((FrameLayout) rootView, nestedScroll, constWebView, videoView, constWebView2, videoView2, imageCross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
