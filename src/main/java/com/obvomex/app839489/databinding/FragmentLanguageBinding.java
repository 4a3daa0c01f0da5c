/*
 * Binds fragment_language, exposing its title bar as topLayout and its language RecyclerView.
 * inflate creates the view tree and delegates to bind. bind checks that both children exist,
 * reports the first absent one by resource name, and casts the root to LinearLayout.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar topLayout;
  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull public final RecyclerView languageItemsRecycler;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar topLayout, @NonNull RecyclerView languageItemsRecycler) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.languageItemsRecycler = languageItemsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params; addView
    // below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field topLayout holds the view found by id top_layout and is declared as AMSTitleBar,
      // so that id must be of that type in the layout.
      id = R.id.top_layout;
      AMSTitleBar topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.languageItemsRecycler;
      RecyclerView languageItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageItemsRecycler == null) {
        break missingId;
      }

      return new FragmentLanguageBinding((LinearLayout) rootView, topLayout, languageItemsRecycler);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
