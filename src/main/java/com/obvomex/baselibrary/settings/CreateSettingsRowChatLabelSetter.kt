/*
 * Callback that stores each label it receives in the shared chat label state.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateSettingsRowChatLabelSetter(
  private val chatLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { chatLabel.value = label }
}
