/*
 * Routes share and email clicks to static AMSSideMenuView handlers. Each handler receives the
 * AMSComposeSideMenuValue captured at construction, the owner view and the clicked view.
 */
package com.obvomex.baselibrary.sidemenu;

import android.view.View;

public final class ComposeSideMenuClickListener implements View.OnClickListener {
  public final AMSComposeSideMenuValue value;
  public final AMSSideMenuView owner;
  public final int action;

  public ComposeSideMenuClickListener(AMSComposeSideMenuValue value, AMSSideMenuView owner, int action) {
    this.value = value;
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSSideMenuView.dispatchShareClick(value, owner, view);
        return;
      // Every code other than 0 reaches the email handler.
      default:
        AMSSideMenuView.dispatchEmailClick(value, owner, view);
    }
  }
}
