/*
 * Returns false for every key event, so none is reported as handled.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.ui.input.key.KeyEvent

fun KeyEventFilter(it: KeyEvent): Boolean = false
