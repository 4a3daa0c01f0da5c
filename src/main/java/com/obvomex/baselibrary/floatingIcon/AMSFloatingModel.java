/*
 * Holds the floating icon's background colour model. AMSFloatingView.createFloatIcon reads its
 * colour list to fill the oval behind the icon.
 */
package com.obvomex.baselibrary.floatingIcon;

import com.obvomex.baselibrary.model.AMSColorModel;

public class AMSFloatingModel {
  private AMSColorModel viewBackgroundColor;

  public AMSColorModel getViewBackgroundColor() {
    return viewBackgroundColor;
  }

  public void setViewBackgroundColor(AMSColorModel viewBackgroundColor) {
    this.viewBackgroundColor = viewBackgroundColor;
  }
}
