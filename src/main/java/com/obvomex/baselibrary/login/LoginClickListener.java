/*
 * Routes a click on an AMSLoginView control to one of five static handlers, chosen by the action
 * code given at construction, and passes the owner along with the clicked view.
 */
package com.obvomex.baselibrary.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
  public final AMSLoginView owner;
  public final int action;

  public LoginClickListener(AMSLoginView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSLoginView.onContinueClick(owner, view);
        return;
      case 1:
        AMSLoginView.onEmailEndIconClick(owner, view);
        return;
      case 2:
        AMSLoginView.onForgotPasswordClick(owner, view);
        return;
      case 3:
        AMSLoginView.onCancelClick(owner, view);
        return;
      // Every code outside 0 to 3, negatives included, reaches the Google login handler.
      default:
        AMSLoginView.onGoogleLoginClick(owner, view);
    }
  }
}
