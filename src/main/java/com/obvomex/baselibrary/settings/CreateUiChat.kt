/*
 * Click handler that forwards a chat tap to the settings listener, if one is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiChat(
  private val amsSettingsValue: AMSSettingsValue,
  ) : () -> Unit {
  override fun invoke() { amsSettingsValue.settingsListener?.onChatClicked() }
}
