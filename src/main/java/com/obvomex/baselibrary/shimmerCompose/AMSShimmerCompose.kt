/*
 * Compose skeleton screens for loading states: each public function lays out grey blocks that
 * roughly match a list, a grid, a web page or a detail page. Every block is a Bone, a clipped box
 * filled with shimmerColor and animated by shimmerLoadingAnimation. The colours follow
 * AMSThemeColorUtils' colour mode, which is read afresh on every access. Image blocks take their
 * height and shape from the image settings through AMSViewUtils.
 */
package com.obvomex.baselibrary.shimmerCompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.AMSViewUtils.shimmerLoadingAnimation

/** Loading placeholders in the shape of the content they stand for, shimmering in the theme's colours. */
object AMSShimmerCompose {

    /**
     * A getter, so a colour-mode change shows on the next composition that reads these colours.
     */
    private val isDark get() = AMSThemeColorUtils.getColorMode() == AMSColorUtils.ColorMode.DARK
    val shimmerColor: Color get() = Color(if (isDark) 0xFF2C2C2C else 0xFFF2F2F2)
    val shimmerBackColor: Color get() = Color(if (isDark) 0xFF1E1E1E else 0xFFE6E6E6)

    /** A circle on the shorter side of a box whose height is ratio times its width. */
    fun SquashedOval(ratio: Float): Shape = GenericShape { size, _ ->
        val d = minOf(size.width, size.width * ratio, size.height)
        addOval(Rect(Offset((size.width - d) / 2, (size.height - d) / 2), Size(d, d)))
    }

    @Composable
    private fun Bone(modifier: Modifier, shape: Shape = RoundedCornerShape(6.dp)) {
        // The clip comes first, so the fill and the animation stay inside the shape.
        Box(modifier.clip(shape).background(shimmerColor).shimmerLoadingAnimation())
    }

    @Composable
    private fun TextLines(widths: List<Float>) {
        widths.forEach {
            // Each entry is a fraction of the available width; for example, 0.7 gives a 14dp bar
            // 70% wide, 8dp below the line before it.
            Bone(Modifier.padding(top = 8.dp).fillMaxWidth(it).height(14.dp))
        }
    }

    /** Page list: rows (uiType 1) or two-column tiles (uiType 2). */
    @Composable
    fun ComponentPageList(uiType: Int, backColor: Brush, boxColor: Brush) {
        Column(Modifier.fillMaxSize().background(backColor).padding(16.dp)) {
            // Always six rows, whatever the screen height.
            repeat(6) {
                Row(Modifier.padding(bottom = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // uiType 2 gives two tiles per row, each with a square image bone; any other
                    // value gives one full-width box per row holding only a text line.
                    repeat(if (uiType == 2) 2 else 1) {
                        Column(
                            Modifier.weight(1f).clip(RoundedCornerShape(8.dp)).background(boxColor)
                                .padding(12.dp)
                        ) {
                            if (uiType == 2) Bone(Modifier.fillMaxWidth().aspectRatio(1f))
                            TextLines(listOf(0.7f))
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun CreateWebViewShimmer() {
        Column(Modifier.fillMaxSize().background(AMSThemeColorUtils.getDefaultBackgroundColor()).padding(16.dp)) {
            // A 180dp banner followed by three paragraphs of four lines each.
            Bone(Modifier.fillMaxWidth().height(180.dp))
            repeat(3) { TextLines(listOf(0.9f, 1f, 0.8f, 0.6f)) }
        }
    }

    @Composable
    private fun ImageBone(modifier: Modifier, imageShape: String, imageRatio: String) {
        val ratio = AMSViewUtils.calcAspectRation(imageRatio)
        // aspectRatio is width over height, so 1 / ratio makes the height ratio times the width;
        // for example, a ratio of 1.5 on a 100dp width gives 150dp of height.
        Bone(modifier.aspectRatio(1 / ratio), AMSViewUtils.imageShape(imageShape, ratio))
    }

    @Composable
    private fun ItemList(isGrid: Boolean, lines: List<Float>, item: @Composable (Modifier) -> Unit) {
        Column(Modifier.fillMaxSize().background(AMSThemeColorUtils.getPostBackColor()).padding(16.dp)) {
            // A grid has three rows of two columns with full-width images; a list has five rows
            // with a 100dp image beside the text lines.
            repeat(if (isGrid) 3 else 5) {
                Row(Modifier.padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (isGrid) {
                        repeat(2) {
                            Column(Modifier.weight(1f)) {
                                item(Modifier.fillMaxWidth())
                                TextLines(lines)
                            }
                        }
                    } else {
                        item(Modifier.size(100.dp))
                        Column(Modifier.weight(1f)) { TextLines(lines) }
                    }
                }
            }
        }
    }

    @Composable
    fun PostListShimmer(isGrid: Boolean, imageShape: String, imageRatio: String) {
        // The post and product shimmers differ only in the widths of their three text lines.
        ItemList(isGrid, listOf(0.9f, 0.6f, 0.4f)) { ImageBone(it, imageShape, imageRatio) }
    }

    @Composable
    fun ProductListShimmer(isGrid: Boolean, imageShape: String, imageRatio: String) {
        ItemList(isGrid, listOf(0.9f, 0.5f, 0.3f)) { ImageBone(it, imageShape, imageRatio) }
    }

    @Composable
    fun PostListDetailShimmer(imageShape: String, imageRatio: String) {
        Column(Modifier.fillMaxSize().background(AMSThemeColorUtils.getPageDetailBackColor()).padding(16.dp)) {
            // A full-width image, then a two-line title, then three four-line paragraphs.
            ImageBone(Modifier.fillMaxWidth(), imageShape, imageRatio)
            Spacer(Modifier.height(8.dp))
            TextLines(listOf(0.8f, 0.5f))
            repeat(3) { TextLines(listOf(1f, 0.95f, 0.9f, 0.6f)) }
        }
    }
}
