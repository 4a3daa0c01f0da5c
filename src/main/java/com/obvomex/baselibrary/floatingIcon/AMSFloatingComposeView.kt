/*
 * Draws a 56dp floating button anchored at the bottom end of a full-size box. When dragging is on,
 * it moves by an offset kept in composition state. The offset is applied before the size, clip and
 * click modifiers, so the button and its tap area move together, and a tap anywhere on it runs
 * onClick.
 */
package com.obvomex.baselibrary.floatingIcon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlin.math.roundToInt

/**
 * The floating icon for Compose screens, at the bottom end of the enclosing box: the image from
 * imageUrl, else icon; a circle when roundShape; draggable when draggable.
 */
@Composable
fun AMSFloatingComposeView(
    imageUrl: String,
    @DrawableRes icon: Int,
    iconTint: Color?,
    roundShape: Boolean,
    draggable: Boolean,
    background: Brush,
    onClick: () -> Unit
) {
    // The offset is unbounded, in pixels, from the anchored spot. For example, dragging 100px left
    // and 40px up gives (-100, -40).
    var offset by remember { mutableStateOf(Offset.Zero) }
    val shape = if (roundShape) CircleShape else RoundedCornerShape(12.dp)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        Box(
            Modifier.padding(20.dp)
                .offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
                .then(
                    if (draggable) Modifier.pointerInput(Unit) {
                        // Consuming each change keeps the drag from also registering as a tap.
                        // Each delta is added to the offset, and the offset lambda reads it during
                        // placement.
                        detectDragGestures { change, drag -> change.consume(); offset += drag }
                    } else Modifier
                )
                .size(56.dp).clip(shape).background(background, shape).clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // An empty imageUrl uses the drawable directly. Otherwise Coil loads the URL, and the
            // drawable serves as the error image if loading fails.
            val painter = if (imageUrl.isEmpty()) painterResource(icon)
            else rememberAsyncImagePainter(imageUrl, error = painterResource(icon))
            // A null iconTint keeps the image's own colours, while a colour tints the image.
            Image(painter, null, Modifier.size(28.dp), colorFilter = iconTint?.let { ColorFilter.tint(it) })
        }
    }
}
