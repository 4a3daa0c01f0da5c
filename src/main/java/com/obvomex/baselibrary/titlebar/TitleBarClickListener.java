/*
 * Routes clicks on AMSTitleBar controls to one of five static handlers chosen by the action code.
 * Those handlers cover back, menu, close, clear or sign-in, and offline.
 */
package com.obvomex.baselibrary.titlebar;

import android.view.View;

public final class TitleBarClickListener implements View.OnClickListener {
  public final AMSTitleBar owner;
  public final int action;

  public TitleBarClickListener(AMSTitleBar owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSTitleBar.onBackClick(owner, view);
        return;
      case 1:
        AMSTitleBar.onMenuClick(owner, view);
        return;
      case 2:
        AMSTitleBar.onCloseClick(owner, view);
        return;
      case 3:
        AMSTitleBar.onClearOrSignInClick(owner, view);
        return;
      // Any code outside 0 to 3 reaches the offline handler.
      default:
        AMSTitleBar.onOfflineClick(owner, view);
    }
  }
}
