/*
 * Routes clicks on AMSWebViewTitleBar controls to one of eight static handlers, keyed by the
 * action code set at construction. Those handlers cover back, forward, refresh, share, close,
 * menu, home and open-in-browser.
 */
package com.obvomex.baselibrary.titlebar;

import android.view.View;

public final class WebViewTitleBarClickListener implements View.OnClickListener {
  public final AMSWebViewTitleBar owner;
  public final int action;

  public WebViewTitleBarClickListener(AMSWebViewTitleBar owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSWebViewTitleBar.onBackClick(owner, view);
        return;
      case 1:
        AMSWebViewTitleBar.onForwardClick(owner, view);
        return;
      case 2:
        AMSWebViewTitleBar.onRefreshClick(owner, view);
        return;
      case 3:
        AMSWebViewTitleBar.onShareClick(owner, view);
        return;
      case 4:
        AMSWebViewTitleBar.onCloseClick(owner, view);
        return;
      case 5:
        AMSWebViewTitleBar.onMenuClick(owner, view);
        return;
      case 6:
        AMSWebViewTitleBar.onHomeClick(owner, view);
        return;
      // Any code outside 0 to 6, negatives included, reaches the open-in-browser handler.
      default:
        AMSWebViewTitleBar.onOpenInBrowserClick(owner, view);
    }
  }
}
