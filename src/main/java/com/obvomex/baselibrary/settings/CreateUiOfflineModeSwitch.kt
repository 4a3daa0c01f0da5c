/*
 * Switch callback that passes the new offline mode state to the settings listener, if one is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiOfflineModeSwitch(
  private val amsSettingsValue: AMSSettingsValue,
  ) : (Boolean) -> Unit {
  override fun invoke(isEnable: Boolean) { amsSettingsValue.settingsListener?.onOfflineModeClicked(isEnable) }
}
