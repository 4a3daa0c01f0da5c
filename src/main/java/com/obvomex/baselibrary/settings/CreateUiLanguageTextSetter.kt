/*
 * Callback that stores each string it receives in the language text state, replacing the previous
 * value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiLanguageTextSetter(
  private val languageText: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { languageText.value = label }
}
