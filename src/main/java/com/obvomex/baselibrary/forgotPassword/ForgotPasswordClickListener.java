/*
 * Routes a click to one of two static AMSForgotPasswordView handlers. The action code fixed at
 * construction picks the handler, so one listener class serves both buttons.
 */
package com.obvomex.baselibrary.forgotPassword;

import android.view.View;

public final class ForgotPasswordClickListener implements View.OnClickListener {
  public final AMSForgotPasswordView owner;
  public final int action;

  public ForgotPasswordClickListener(AMSForgotPasswordView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSForgotPasswordView.dispatchContinueClick(owner, view);
        return;
      // Any code other than 0 falls through to the cancel handler, including an unexpected one.
      default:
        AMSForgotPasswordView.dispatchCancelClick(owner, view);
    }
  }
}
