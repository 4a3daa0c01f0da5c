/*
 * Binds fragment_menu, exposing three menu views: sidemenuView, amsNewSideMenu and amsSideSubMenu.
 * inflate builds the tree and hands it to bind, which looks them up in that order. bind throws
 * with the resource name of the first one absent, and otherwise casts the root to FrameLayout. The
 * binding keeps no state beyond these references.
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
import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView;
import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSSideMenuView sidemenuView;
  /**
   * The field type is AMSNewSliderMenu while the id is amsNewSideMenu; the layout entry for that
   * id must be of that type.
   */
  @NonNull public final AMSNewSliderMenu amsNewSideMenu;
  @NonNull public final AMSSubSideMenuView amsSideSubMenu;

  private FragmentMenuBinding(@NonNull FrameLayout rootView, @NonNull AMSSideMenuView sidemenuView, @NonNull AMSNewSliderMenu amsNewSideMenu, @NonNull AMSSubSideMenuView amsSideSubMenu) {
    this.rootView = rootView;
    this.sidemenuView = sidemenuView;
    this.amsNewSideMenu = amsNewSideMenu;
    this.amsSideSubMenu = amsSideSubMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first so a break leaves the failing id for the error message; all
    // three views must exist for a binding to be built.
    missingId: {
      id = R.id.sidemenuView;
      AMSSideMenuView sidemenuView = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuView == null) {
        break missingId;
      }

      id = R.id.amsNewSideMenu;
      AMSNewSliderMenu amsNewSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (amsNewSideMenu == null) {
        break missingId;
      }

      id = R.id.amsSideSubMenu;
      AMSSubSideMenuView amsSideSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (amsSideSubMenu == null) {
        break missingId;
      }

      return new FragmentMenuBinding((FrameLayout) rootView, sidemenuView, amsNewSideMenu, amsSideSubMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
