/*
 * Composable that draws an edit icon at the end edge of its column, tinted with the given color
 * filter. It is hidden whenever the view reports an email error. The flag is read at each
 * composition, so its value when this composes decides whether the icon appears.
 */
package com.obvomex.baselibrary.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.ResourceIds

internal class AMSLoginComposeViewEditIcon(private val view: AMSLoginComposeView, private val scope: ColumnScope, private val colorFilter: ColorFilter) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While the email is in error nothing is emitted, and the column gets no icon at its end.
        if(!view.isErrorEmail){
            Image(
                painterResource(id = ResourceIds.drawable.ic_edit),
                contentDescription = "",
                modifier = scope.align(
                    Modifier
                        .size(35.dp)
                        .padding(start = 0.dp, end = 0.dp, top = 10.dp, bottom = 10.dp),
                    Alignment.End
                ),
                colorFilter = colorFilter
            )
        }
    }
}
