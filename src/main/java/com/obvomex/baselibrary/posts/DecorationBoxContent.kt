/*
 * Builds the decoration slot for a text field: a Material decoration box with zero padding on
 * every side that wraps the supplied inner field and shows a placeholder styled by
 * view.fontStyleSearchPH. The placeholder shows the text from readSearchText only while the
 * TextFieldValue held in state is empty, so it clears once the user types.
 */
package com.obvomex.baselibrary.posts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

fun DecorationBoxContent(
    interactionSource: MutableInteractionSource,
    state: MutableState<TextFieldValue>,
    view: AMSFilterComposeView,
    searchText: MutableState<String>
): @Composable (@Composable () -> Unit) -> Unit = composable@{ it ->
    TextFieldDefaults.TextFieldDecorationBox(
        value = "",
        singleLine = true,
        enabled = true,
        interactionSource = interactionSource,
        visualTransformation = VisualTransformation.None,
        placeholder = {
            Text(
                if (state.value.text.isEmpty()) AMSFilterComposeView.readSearchText(searchText) else "",
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                style = view.fontStyleSearchPH
            )
        },
        innerTextField = it,
        contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
    )
}
