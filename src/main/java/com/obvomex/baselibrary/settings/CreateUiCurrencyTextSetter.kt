/*
 * Callback that writes each string it receives into the currency text state, replacing the
 * previous value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiCurrencyTextSetter(
  private val currencyText: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { currencyText.value = label }
}
