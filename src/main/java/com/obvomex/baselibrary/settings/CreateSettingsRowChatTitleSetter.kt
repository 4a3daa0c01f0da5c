/*
 * Callback that stores each title it receives in the chat label state, replacing the previous
 * value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateSettingsRowChatTitleSetter(
  private val chatLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(title: String) { chatLabel.value = title }
}
