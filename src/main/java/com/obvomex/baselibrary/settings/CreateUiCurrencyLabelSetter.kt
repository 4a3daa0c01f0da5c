/*
 * Callback that writes each label it receives into the currency label state, replacing the
 * previous value.
 */
package com.obvomex.baselibrary.settings

import androidx.compose.runtime.MutableState

internal class CreateUiCurrencyLabelSetter(
  private val currencyLabel: MutableState<String>,
  ) : (String) -> Unit {
  override fun invoke(label: String) { currencyLabel.value = label }
}
