/*
 * Forwards an editor action from a search field to either AMSMyAppsView or AMSTitleBar, chosen by
 * the action code. The handler's boolean result is returned unchanged, and it tells the framework
 * whether the action was consumed.
 */
package com.obvomex.baselibrary.myapp;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class MyAppsEditorActionListener implements TextView.OnEditorActionListener {
  /**
   * Typed as ViewGroup so one class can serve both owners; the action code must match the real
   * type, or the cast in onEditorAction throws ClassCastException.
   */
  public final ViewGroup group;
  public final int action;

  public MyAppsEditorActionListener(ViewGroup group, int action) {
    this.group = group;
    this.action = action;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    switch (action) {
      case 0:
        return AMSMyAppsView.onSearchEditorAction((AMSMyAppsView) group, view, actionId, event);
      default:
        return AMSTitleBar.onSearchEditorAction((AMSTitleBar) group, view, actionId, event);
    }
  }
}
