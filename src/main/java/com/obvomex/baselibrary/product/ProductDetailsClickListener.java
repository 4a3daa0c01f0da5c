/*
 * Routes clicks on AMSProductDetailsComposeView controls to one of six static handlers, keyed by
 * the action code passed at construction. Those controls are back, free plan, quantity up and
 * down, all reviews and write review.
 */
package com.obvomex.baselibrary.product;

import android.view.View;

public final class ProductDetailsClickListener implements View.OnClickListener {
  public final AMSProductDetailsComposeView owner;
  public final int action;

  public ProductDetailsClickListener(AMSProductDetailsComposeView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSProductDetailsComposeView.handleBackClick(owner, view);
        return;
      case 1:
        AMSProductDetailsComposeView.handleFreePlanClick(owner, view);
        return;
      // Codes 2 and 3 map to increment and decrement; swapping them would reverse the quantity
      // buttons.
      case 2:
        AMSProductDetailsComposeView.incrementQuantity(owner, view);
        return;
      case 3:
        AMSProductDetailsComposeView.decrementQuantity(owner, view);
        return;
      case 4:
        AMSProductDetailsComposeView.handleAllReviewsClick(owner, view);
        return;
      // Any code above 4, or below 0, reaches the write-review handler.
      default:
        AMSProductDetailsComposeView.handleWriteReviewClick(owner, view);
    }
  }
}
