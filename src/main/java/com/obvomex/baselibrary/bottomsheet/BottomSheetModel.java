/*
 * Plain holder of the texts and flags that a bottom sheet is built from. setBottomSheetContent
 * reads the four strings and showCrossButton, and hides any string that is null or empty.
 */
package com.obvomex.baselibrary.bottomsheet;

/** What a {@link BottomSheetCommonFragment} shows; a button without text is not shown. */
public class BottomSheetModel {
  /**
   * Title and description are optional; null and empty both mean the line is left out.
   */
  private String dialogTitle;
  private String dialogDescription;
  private String positiveButtonText;
  private String negativeButtonText;
  /**
   * Off by default, so the close icon appears only after it is set to true.
   */
  private boolean showCrossButton = false;
  private boolean cancellableOnTouchOutside = true;

  public String getDialogTitle() {
    return dialogTitle;
  }

  public void setDialogTitle(String dialogTitle) {
    this.dialogTitle = dialogTitle;
  }

  public String getDialogDescription() {
    return dialogDescription;
  }

  public void setDialogDescription(String dialogDescription) {
    this.dialogDescription = dialogDescription;
  }

  public String getPositiveButtonText() {
    return positiveButtonText;
  }

  public void setPositiveButtonText(String positiveButtonText) {
    this.positiveButtonText = positiveButtonText;
  }

  public String getNegativeButtonText() {
    return negativeButtonText;
  }

  public void setNegativeButtonText(String negativeButtonText) {
    this.negativeButtonText = negativeButtonText;
  }

  /**
   * These getters are named get... on booleans, so Kotlin sees them as the properties
   * showCrossButton and cancellableOnTouchOutside, which is how setBottomSheetContent reads
   * config.showCrossButton.
   */
  public boolean getShowCrossButton() {
    return showCrossButton;
  }

  public void setShowCrossButton(boolean showCrossButton) {
    this.showCrossButton = showCrossButton;
  }

  public boolean getCancellableOnTouchOutside() {
    return cancellableOnTouchOutside;
  }

  public void setCancellableOnTouchOutside(boolean cancellableOnTouchOutside) {
    this.cancellableOnTouchOutside = cancellableOnTouchOutside;
  }
}
