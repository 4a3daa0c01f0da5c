/*
 * Routes clicks on AMSNewSliderMenu controls to its close, setting, profile or app-menu handler,
 * picked by the action code fixed at construction.
 */
package com.obvomex.baselibrary.sidemenu;

import android.view.View;

public final class NewSliderMenuClickListener implements View.OnClickListener {
  public final AMSNewSliderMenu owner;
  public final int action;

  public NewSliderMenuClickListener(AMSNewSliderMenu owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSNewSliderMenu.forwardCloseClick(owner, view);
        return;
      case 1:
        AMSNewSliderMenu.forwardSettingClick(owner, view);
        return;
      case 2:
        AMSNewSliderMenu.forwardProfileClick(owner, view);
        return;
      // Any code outside 0 to 2 reaches the app-menu handler.
      default:
        AMSNewSliderMenu.forwardAppMenuClick(owner, view);
    }
  }
}
