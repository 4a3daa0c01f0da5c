/*
 * Click handler that forwards a Restore purchase tap to the settings listener, if one is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiRestorePurchase(
  private val amsSettingsValue: AMSSettingsValue,
  ) : () -> Unit {
  override fun invoke() { amsSettingsValue.settingsListener?.onRestorePurchaseClicked() }
}
