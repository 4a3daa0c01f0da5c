/*
 * Keyboard action handler that does nothing for any action scope.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.foundation.text.KeyboardActionScope

fun KeyboardActionsNoOp(it: KeyboardActionScope) = Unit
