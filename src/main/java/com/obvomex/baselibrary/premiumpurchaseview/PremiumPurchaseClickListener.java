/*
 * Routes a click on AMSPremiumPurchaseView to its purchase or restore handler, according to the
 * action code fixed at construction.
 */
package com.obvomex.baselibrary.premiumpurchaseview;

import android.view.View;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
  public final AMSPremiumPurchaseView owner;
  public final int action;

  public PremiumPurchaseClickListener(AMSPremiumPurchaseView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSPremiumPurchaseView.onPurchaseClick(owner, view);
        return;
      // Any code but 0 reaches the restore handler.
      default:
        AMSPremiumPurchaseView.onRestoreClick(owner, view);
    }
  }
}
