/*
 * Callback that stores each label it receives in the notification label state, replacing the
 * previous value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiNotificationLabelSetter(
  private val notificationLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { notificationLabel.value = label }
}
