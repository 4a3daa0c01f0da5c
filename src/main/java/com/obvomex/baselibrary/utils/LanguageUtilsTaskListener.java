/*
 * Acts as both success and failure listener for a Play services Task, so one instance can be
 * registered for both outcomes. The same action code selects a handler on each path in
 * AMSLanguageUtils. Codes 3 and 7 have their own failure handlers, while every other code shares a
 * generic one.
 */
package com.obvomex.baselibrary.utils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class LanguageUtilsTaskListener implements OnSuccessListener, OnFailureListener {
  public final Function1 callback;

  /**
   * Read by both callbacks; in onSuccess, any code without a case, including 3 and 7, reaches
   * onLanguageApplied.
   */
  public final int action;

  public LanguageUtilsTaskListener(Function1 callback, int action) {
    this.action = action;
    this.callback = callback;
  }

  @Override
  public void onFailure(Exception e) {
    switch (action) {
      case 3:
        AMSLanguageUtils.handleDownloadFailure(callback, e);
        return;
      case 7:
        AMSLanguageUtils.handleModelDeleteFailure(callback, e);
        return;
      // Every code except 3 and 7 shares this failure handler.
      default:
        AMSLanguageUtils.handleFailure(callback, e);
    }
  }

  @Override
  public void onSuccess(Object result) {
    switch (action) {
      case 0:
        // Success handlers take the result first and the callback second, the reverse of the
        // failure handlers' argument order.
        AMSLanguageUtils.handleModelDownloaded(result, callback);
        return;
      case 1:
        AMSLanguageUtils.onLanguageInstalled(result, callback);
        return;
      case 2:
        AMSLanguageUtils.onLanguageLoaded(result, callback);
        return;
      case 4:
        AMSLanguageUtils.onModelDeleted(result, callback);
        return;
      case 5:
        AMSLanguageUtils.onModelChecked(result, callback);
        return;
      case 6:
        AMSLanguageUtils.onLanguageSwitched(result, callback);
        return;
      default:
        AMSLanguageUtils.onLanguageApplied(result, callback);
    }
  }
}
