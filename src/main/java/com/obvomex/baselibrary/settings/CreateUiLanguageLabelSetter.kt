/*
 * Callback that stores each label it receives in the language label state, replacing the previous
 * one.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiLanguageLabelSetter(
  private val languageLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { languageLabel.value = label }
}
