/*
 * Keeps direct references to the appearance layout's views: a FrameLayout root and one
 * AMSAppearanceView child. Callers either call inflate, which builds the view tree and then runs
 * bind, or pass an already inflated root straight to bind. bind fails at once with the child's
 * resource name if the child is missing.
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
import com.obvomex.baselibrary.appearance.AMSAppearanceView;

public final class FragmentAppearanceBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  /**
   * Found once in bind, so later reads cost no view search.
   */
  @NonNull public final AMSAppearanceView amsAppearanceView;

  private FragmentAppearanceBinding(@NonNull FrameLayout rootView, @NonNull AMSAppearanceView amsAppearanceView) {
    this.rootView = rootView;
    this.amsAppearanceView = amsAppearanceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, and bind needs that
    // root. Passing parent still lets the root take layout params from it. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppearanceBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks past the return, leaving id set to the view that was
    // not found, for the message below.
    missingId: {
      id = R.id.amsAppearanceView;
      AMSAppearanceView amsAppearanceView = ViewBindings.findChildViewById(rootView, id);
      if (amsAppearanceView == null) {
        break missingId;
      }

      return new FragmentAppearanceBinding((FrameLayout) rootView, amsAppearanceView);
    }
    // getResourceName gives package, type and entry, for example
    // com.obvomex.app839489:id/amsAppearanceView, so the message names the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
