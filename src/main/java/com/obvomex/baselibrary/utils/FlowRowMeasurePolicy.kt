/*
 * Lays children out in rows that wrap once the next child would pass the maximum width, and hands
 * the finished rows to FlowRowPlacement to position. Each MeasuredRow tracks its width, including
 * gaps, and its tallest item. The layout size comes from these rows and is clamped to the incoming
 * constraints.
 */
package com.obvomex.baselibrary.utils

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

internal class FlowRowMeasurePolicy(
    private val horizontalGap: Dp,
    private val verticalGap: Dp,
    private val alignment: Alignment.Horizontal
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val hGapPx = horizontalGap.roundToPx()
        val vGapPx = verticalGap.roundToPx()
        val rowList = mutableListOf<AMSComposeViewUtils.MeasuredRow>()
        // Dropping the minimum width lets each child keep its natural width instead of being
        // stretched to the parent's minimum.
        val childConstraints = constraints.copy(minWidth = 0)
        measurables.forEach { measurable ->
            val row = rowList.lastOrNull()
            val placeable = measurable.measure(childConstraints)
            // Example: with maxWidth 100, gap 8 and widths 40, 50, 30, the first row holds 40 and
            // 50 (width 98), and 30 starts a new row since 98 + 8 + 30 exceeds 100.
            if (row == null ||
                row.width + hGapPx + placeable.width > constraints.maxWidth
            ) rowList.add(
                AMSComposeViewUtils.MeasuredRow(
                    mutableListOf(placeable),
                    placeable.width,
                    placeable.height
                )
            ) else {
                row.items.add(placeable)
                row.width += hGapPx + placeable.width
                row.height = maxOf(row.height, placeable.height)
            }

        }
        val w = rowList.maxOfOrNull { it.width } ?: 0
        // maxOf keeps the gap total at 0 when no rows exist, so an empty child list measures as 0
        // by 0 before clamping.
        val h = rowList.sumOf { it.height } + maxOf((rowList.size - 1) * vGapPx, 0)
        val coercedWidth = w.coerceIn(constraints.minWidth, constraints.maxWidth)
        return layout(
            coercedWidth,
            h.coerceIn(constraints.minHeight, constraints.maxHeight),
            placementBlock = FlowRowPlacement(rowList, alignment, coercedWidth, hGapPx, vGapPx)
        )
    }
}
