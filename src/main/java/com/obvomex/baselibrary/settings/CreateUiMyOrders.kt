/*
 * Click handler that forwards a My Orders tap to the settings listener, if one is set.
 */
package com.obvomex.baselibrary.settings

internal class CreateUiMyOrders(
  private val amsSettingsValue: AMSSettingsValue,
  ) : () -> Unit {
  override fun invoke() { amsSettingsValue.settingsListener?.onMyOrdersClicked() }
}
