/*
 * Adapts a failed Play services Task to one of four static AMSLanguageUtils failure handlers
 * selected by the action code. Each handler receives the caller's callback, the language code and
 * the exception.
 */
package com.obvomex.baselibrary.utils;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class LanguageUtilsFailureListener implements OnFailureListener {
  public final Function1 callback;

  /**
   * Passed unchanged to whichever failure handler runs.
   */
  public final String languageCode;
  public final int action;

  public LanguageUtilsFailureListener(String languageCode, int action, Function1 callback) {
    this.action = action;
    this.callback = callback;
    this.languageCode = languageCode;
  }

  @Override
  public final void onFailure(Exception e) {
    switch (action) {
      case 0:
        AMSLanguageUtils.handleModelDownloadFailure(callback, languageCode, e);
        return;
      case 1:
        AMSLanguageUtils.handleLanguageFailure(callback, languageCode, e);
        return;
      case 2:
        AMSLanguageUtils.handleLanguageLoadFailure(callback, languageCode, e);
        return;
      // Codes 3 and above, and negatives, all route to the language-unavailable handler.
      default:
        AMSLanguageUtils.handleLanguageUnavailable(callback, languageCode, e);
    }
  }
}
