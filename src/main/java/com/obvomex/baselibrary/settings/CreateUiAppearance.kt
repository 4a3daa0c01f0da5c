/*
 * Click handler that tells the settings listener about an Appearance tap, if a listener is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiAppearance(
  private val amsSettingsValue: AMSSettingsValue,
  ) : () -> Unit {
  override fun invoke() { amsSettingsValue.settingsListener?.onAppearanceClicked() }
}
