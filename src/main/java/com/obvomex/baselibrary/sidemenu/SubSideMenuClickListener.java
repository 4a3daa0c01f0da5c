/*
 * Routes a click on AMSSubSideMenuView to its close or back handler, depending on the action code.
 */
package com.obvomex.baselibrary.sidemenu;

import android.view.View;

public final class SubSideMenuClickListener implements View.OnClickListener {
  public final AMSSubSideMenuView owner;
  public final int action;

  public SubSideMenuClickListener(AMSSubSideMenuView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSSubSideMenuView.onCloseClick(owner, view);
        return;
      // Any code but 0 reaches the back handler.
      default:
        AMSSubSideMenuView.onBackClick(owner, view);
    }
  }
}
