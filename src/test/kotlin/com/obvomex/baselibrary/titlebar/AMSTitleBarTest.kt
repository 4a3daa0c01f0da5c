/*
 * Sets up an AMSTitleBar with a menu button on the left, a sign-in button on the right and a fixed
 * heading. It then checks the views those settings show and the order of the listener callbacks.
 */
package com.obvomex.baselibrary.titlebar

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.obvomex.baselibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AMSTitleBarTest {

    @Test
    fun buttonsShowAsSetAndReportTheSideTapped() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val bar = AMSTitleBar(activity)
        activity.setContentView(bar)
        val taps = mutableListOf<String>()
        bar.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
        bar.setRightButton(AMSTitleBar.RightButtonType.SIGN_IN)
        bar.setTitleBarStaticHeading("Home")
        bar.setTitleBarListener(object : AMSTitleBar.TitleBarListener {
            override fun onLeftClicked(button: AMSTitleBar.LeftButtonType?) { taps += "left $button" }
            override fun onRightClicked() { taps += "right" }
        })

        assertEquals("Home", bar.findViewById<TextView>(R.id.toolBarHeading1).text.toString())
        // With MENU on the left, the back button stays gone.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.relateBack1).visibility)
        // SIGN_IN puts the text "Sign in" into the right-hand txtClear.
        assertEquals("Sign in", bar.findViewById<TextView>(R.id.txtClear).text.toString())
        bar.findViewById<View>(R.id.relateHamburger1).performClick()
        bar.findViewById<View>(R.id.relateClear).performClick()
        // The left callback receives which left button was tapped; the right callback takes no
        // argument.
        assertEquals(listOf("left MENU", "right"), taps)
    }
}
