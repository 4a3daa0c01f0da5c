/*
 * Binds the empty-state layout, whose LinearLayout root is exposed both as the root and as
 * emptyLayout. Inside it are a title bar, a SwipeRefreshLayout, a FrameLayout and an ImageView.
 * inflate builds the tree and calls bind, which takes the root as emptyLayout without any search.
 * bind then looks up the four children in a fixed order, stopping at the first one missing. The
 * holder exists only when every lookup succeeded.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Same object as rootView. bind assigns the root itself here rather than finding a child, so
   * both references point at one view.
   */
  @NonNull public final LinearLayout emptyLayout;
  @NonNull public final AMSTitleBar titleBarNointernet;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final FrameLayout innerLayout;
  @NonNull public final ImageView imgTimeout;

  private FragmentEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull AMSTitleBar titleBarNointernet, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull FrameLayout innerLayout, @NonNull ImageView imgTimeout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.titleBarNointernet = titleBarNointernet;
    this.swipeRefresh = swipeRefresh;
    this.innerLayout = innerLayout;
    this.imgTimeout = imgTimeout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root rather than parent, which bind then casts. A true flag with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken directly from the root, so this step can only fail by throwing ClassCastException on
      // a non-LinearLayout root, never by breaking out.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      // Lookups run in the order title bar, swipe refresh, inner layout, image. id keeps the last
      // one tried, which is the one named if the block breaks.
      id = R.id.titleBarNointernet;
      AMSTitleBar titleBarNointernet = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNointernet == null) {
        break missingId;
      }

      // Reached only when the title bar exists, so a missing swipe layout here is reported on its
      // own.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Only reached after the two earlier lookups succeeded.
      id = R.id.innerLayout;
      FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The layout ID is underscored, while the field uses a camelCase name. This is checked last,
      // so it is reported only when the other three views exist.
      id = R.id.img_timeout;
      ImageView imgTimeout = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeout == null) {
        break missingId;
      }

      // rootView and emptyLayout are passed as the same view, filling the two separate fields.
      return new FragmentEmptyBinding((LinearLayout) rootView, emptyLayout, titleBarNointernet, swipeRefresh, innerLayout, imgTimeout);
    }
    // Produces a name like com.obvomex.app839489:id/swipeRefresh, identifying which of the four
    // children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
