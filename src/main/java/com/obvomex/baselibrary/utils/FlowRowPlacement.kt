package com.obvomex.baselibrary.utils

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

/**
 * Places measured rows top to bottom, each row offset horizontally by the alignment and its items
 * separated by hGapPx.
 */
internal class FlowRowPlacement(
    private val rows: List<AMSComposeViewUtils.MeasuredRow>,
    private val alignment: Alignment.Horizontal,
    private val coercedWidth: Int,
    private val hGapPx: Int,
    private val vGapPx: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        var top = 0
        rows.forEach { part ->
            val left = when (alignment) {
                Alignment.Start -> 0
                Alignment.CenterHorizontally -> {
                    (coercedWidth - part.width) / 2
                }

                Alignment.End -> {
                    coercedWidth - part.width
                }

                else -> throw Exception("unsupported alignment")
            }
            // In RTL, rows are aligned to the end and their items are placed in reverse order.
            var currentX = if (AMSColorUtils.isRTL()) coercedWidth - part.width else left
            // In RTL the items are walked from a reversed copy, so the row's own list keeps its order.
            val ordered = if (AMSColorUtils.isRTL()) part.items.reversed() else part.items.toList()
            ordered.forEach { item ->
                with(layoutScope) { item.place(currentX, top) }
                currentX += item.width + hGapPx
            }
            // vGapPx is added after the last row too, which is harmless since top is not used
            // afterwards.
            top += part.height + vGapPx
        }
    }
}
