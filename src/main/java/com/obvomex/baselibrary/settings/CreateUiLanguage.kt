/*
 * Click handler that forwards a language tap to the settings listener, if one is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiLanguage(
  private val amsSettingsValue: AMSSettingsValue,
  ) : () -> Unit {
  override fun invoke() { amsSettingsValue.settingsListener?.onLanguageClicked() }
}
