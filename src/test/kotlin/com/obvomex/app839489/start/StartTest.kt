/*
 * Launches the app to HomeActivity through the harness, prints the texts on screen, draws the
 * window into a bitmap saved as a PNG, and then checks the texts and one pixel of the title bar.
 * GraphicsMode NATIVE makes Robolectric render real pixels, which the pixel check depends on. The
 * screenshot is written before the assertions, so it exists even when they fail.
 */
package com.obvomex.app839489.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.obvomex.app839489.R
import com.obvomex.app839489.testing.AppHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The launch job, and README's start command: the app starts against the stand-in server and reaches
 * the home screen; the texts on screen are printed and a screenshot is written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launchReachesTheHomeScreenWithItsBottomBar() {
        val home = AppHarness.launchToHome()
        val texts = AppHarness.texts(home)
        println("Texts on the home screen: $texts")
        val root = home.window.decorView
        // Waits for layout to finish so the decor view's width and height are final before the
        // bitmap is sized.
        AppHarness.waitFor { !root.isLayoutRequested }
        // createBitmap rejects a zero width or height, hence the floor of one pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(texts.toString(), texts.containsAll(listOf("Categories", "Bookmarks")))
        // The title bar shows the seed's header colour across its width, not only in its top-left corner.
        val bar = home.findViewById<View>(R.id.titleBarPosts).let { val at = IntArray(2); it.getLocationInWindow(at); at + it.width + it.height }
        // bar holds x, y, width and height. The pixel read is two pixels in from the right edge at
        // mid-height: x 0, width 1080, y 100 and height 168 give (1078, 184). The colour literal
        // is a Long in Kotlin, hence toInt.
        assertEquals(0xFF1E88E5.toInt(), bitmap.getPixel(bar[0] + bar[2] - 2, bar[1] + bar[3] / 2))
    }
}
