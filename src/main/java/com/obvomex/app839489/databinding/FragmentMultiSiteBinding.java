/*
 * Binds fragment_multi_site, giving typed references to its title bar, heading text, a
 * RelativeLayout container, the merge view and its progress bar. inflate builds the tree and calls
 * bind, which looks up the five children in declaration order. bind throws on the first missing
 * one, naming its resource. If all are present, the root is cast to LinearLayout and wrapped with
 * them.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.mergeapp.AMSMergeComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentMultiSiteBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBar;
  @NonNull public final TextView heading;
  @NonNull public final RelativeLayout mergeRel;
  @NonNull public final AMSMergeComposeView amsMergeApp;
  @NonNull public final ProgressBar progressBarMerge;

  private FragmentMultiSiteBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar, @NonNull TextView heading, @NonNull RelativeLayout mergeRel, @NonNull AMSMergeComposeView amsMergeApp, @NonNull ProgressBar progressBarMerge) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.heading = heading;
    this.mergeRel = mergeRel;
    this.amsMergeApp = amsMergeApp;
    this.progressBarMerge = progressBarMerge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params here; attachment is the separate addView
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multi_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiSiteBinding bind(@NonNull View rootView) {
    int id;
    // With titleBar and heading found but mergeRel missing, the break leaves id at R.id.mergeRel,
    // so the message names mergeRel and the last two views are never looked up.
    missingId: {
      id = R.id.titleBar;
      AMSTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.mergeRel;
      RelativeLayout mergeRel = ViewBindings.findChildViewById(rootView, id);
      if (mergeRel == null) {
        break missingId;
      }

      id = R.id.amsMergeApp;
      AMSMergeComposeView amsMergeApp = ViewBindings.findChildViewById(rootView, id);
      if (amsMergeApp == null) {
        break missingId;
      }

      id = R.id.progressBarMerge;
      ProgressBar progressBarMerge = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMerge == null) {
        break missingId;
      }

      // Five successful lookups are the only way to reach this constructor, so none of the public
      // fields is ever null.
      return new FragmentMultiSiteBinding((LinearLayout) rootView, titleBar, heading, mergeRel, amsMergeApp, progressBarMerge);
    }
    // getResourceName renders the id as "package:id/name" text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
