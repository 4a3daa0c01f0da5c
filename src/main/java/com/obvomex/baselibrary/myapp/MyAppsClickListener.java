/*
 * Routes clicks on AMSMyAppsView controls to one of five static handlers, picked by the action
 * code stored at construction, and hands over both the owner and the clicked view.
 */
package com.obvomex.baselibrary.myapp;

import android.view.View;

public final class MyAppsClickListener implements View.OnClickListener {
  public final AMSMyAppsView owner;
  public final int action;

  public MyAppsClickListener(AMSMyAppsView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSMyAppsView.onGridViewClicked(owner, view);
        return;
      case 1:
        AMSMyAppsView.onSkipClicked(owner, view);
        return;
      case 2:
        AMSMyAppsView.onLogoutClicked(owner, view);
        return;
      case 3:
        AMSMyAppsView.onCreateClicked(owner, view);
        return;
      // Any code outside 0 to 3 reaches the close-search handler.
      default:
        AMSMyAppsView.onCloseSearchClicked(owner, view);
    }
  }
}
