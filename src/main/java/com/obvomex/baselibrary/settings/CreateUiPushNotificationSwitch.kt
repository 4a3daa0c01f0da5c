/*
 * Switch callback that tells the settings listener about a push notification tap. The listener
 * callback takes no argument, so the switch's Boolean is not passed on.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiPushNotificationSwitch(
  private val amsSettingsValue: AMSSettingsValue,
  ) : (Boolean) -> Unit {
  override fun invoke(isEnable: Boolean) { amsSettingsValue.settingsListener?.onPushNotificationClicked() }
}
