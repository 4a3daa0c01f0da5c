/*
 * Forwards each title bar left button click, with its button type, to the settings listener held
 * in the shared settings value. Nothing happens while that listener is null.
 */
package com.obvomex.baselibrary.settings

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

class CreateSettingsUiTitleBarListener(
  private val amsSettingsValue: AMSSettingsValue,
  ) : AMSTitleBarListener {
  override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) { amsSettingsValue.settingsListener?.onLeftButtonClicked(leftButton) }
}
