/*
 * Checks the change-password form when submit is pressed. It clears all three error flags, then
 * tests the fields in a fixed order. Only the first rule that fails is flagged, with its message
 * taken from the config. Only when every rule passes are the three entered strings handed to the
 * listener.
 */
package com.obvomex.baselibrary.changePassword

import androidx.compose.runtime.MutableState

internal class ChangePasswordClickAction(
    private val isCurrentPassError: MutableState<Boolean>,
    private val isNewPassError: MutableState<Boolean>,
    private val isReenterPassError: MutableState<Boolean>,
    private val value: AMSChangePasswordValue,
    private val currentPass: MutableState<String>,
    private val newPass: MutableState<String>,
    private val newPasswordError: MutableState<String>,
    private val reenterPass: MutableState<String>,
    private val reenterPasswordErrorString: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The flags are reset first so that an error left from an earlier press does not linger
        // once its cause is gone.
        isCurrentPassError.value = false
        isNewPassError.value = false
        isReenterPassError.value = false
        // The current-password checks apply only when that field is shown. When it is hidden, an
        // empty current value is accepted.
        if (value.showCurrentPasswordField && currentPass.value.isEmpty()) {
            isCurrentPassError.value = true
        } else if (newPass.value.isEmpty()) {
            isNewPassError.value = true
            newPasswordError.value = value.newPasswordEmptyError
        } else if (reenterPass.value.isEmpty()) {
            isReenterPassError.value = true
            reenterPasswordErrorString.value = value.reenterNewPasswordEmptyError
        } else if (value.showCurrentPasswordField && newPass.value == currentPass.value) {
            isNewPassError.value = true
            newPasswordError.value = value.sameCurrentNewPasswordError
        } else if (reenterPass.value != newPass.value) {
            isReenterPassError.value = true
            reenterPasswordErrorString.value = value.passwordNotMatchingError
        } else if (value.passwordCharacterLimit != -1 && newPass.value.length < value.passwordCharacterLimit) {
            // A limit of -1 disables the minimum length check
            isNewPassError.value = true
            // Example: with a limit of 8, a seven-character new password stops here even though
            // both entries match.
            newPasswordError.value = value.invalidPasswordLength
        } else {
            // If no listener is set, a valid submission does nothing.
            value.listener?.performChangePassword(currentPass.value, newPass.value, reenterPass.value)
        }
    }
}
