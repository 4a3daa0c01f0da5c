/*
 * Routes clicks on AMSSettingView rows to one of six static handlers, chosen by the action code
 * given at construction. Those rows are terms, push, chat, language, multi-site and delete
 * account.
 */
package com.obvomex.baselibrary.settings;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
  public final AMSSettingView owner;
  public final int action;

  public SettingClickListener(AMSSettingView owner, int action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        AMSSettingView.handleTermsClick(owner, view);
        return;
      case 1:
        AMSSettingView.handlePushClick(owner, view);
        return;
      case 2:
        AMSSettingView.handleChatClick(owner, view);
        return;
      case 3:
        AMSSettingView.handleLanguageClick(owner, view);
        return;
      case 4:
        AMSSettingView.handleMultiSiteClick(owner, view);
        return;
      // Any code outside 0 to 4 reaches the delete-account handler.
      default:
        AMSSettingView.handleDeleteAccountClick(owner, view);
    }
  }
}
