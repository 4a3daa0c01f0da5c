/*
 * Graphics-layer block that copies an animated float state into the layer's vertical translation
 * each time the block runs.
 */
package com.obvomex.baselibrary.animations

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class PressClickEffectLayer(
    private val ty: androidx.compose.runtime.State<Float>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationY = ty.value
    }
}
