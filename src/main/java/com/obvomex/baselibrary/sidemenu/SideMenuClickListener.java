/*
 * Routes clicks on AMSSideMenuView controls to one of five static handlers, selected by the action
 * code given at construction. Those handlers cover close, setting, profile, app menu and call.
 */
package com.obvomex.baselibrary.sidemenu;

import android.view.View;

public final class SideMenuClickListener implements View.OnClickListener {
  public final AMSSideMenuView owner;
  public final int action;

  public SideMenuClickListener(AMSSideMenuView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSSideMenuView.dispatchCloseClick(owner, view);
        return;
      case 1:
        AMSSideMenuView.dispatchSettingClick(owner, view);
        return;
      case 2:
        AMSSideMenuView.dispatchProfileClick(owner, view);
        return;
      case 3:
        AMSSideMenuView.dispatchAppMenuClick(owner, view);
        return;
      // Any code outside 0 to 3 reaches the call handler.
      default:
        AMSSideMenuView.dispatchCallClick(owner, view);
    }
  }
}
