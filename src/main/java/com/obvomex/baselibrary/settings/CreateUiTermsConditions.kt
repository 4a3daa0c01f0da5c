/*
 * Click handler that forwards a terms and conditions tap to the settings listener, if one is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiTermsConditions(
  private val amsSettingsValue: AMSSettingsValue,
  ) : () -> Unit {
  override fun invoke() { amsSettingsValue.settingsListener?.onTermsConditionsClicked() }
}
