/*
 * Renders BottomSheetCommonFragment's content into a ComposeView through setBottomSheetContent. It
 * then checks that the Yes and No buttons and the close icon reach whichever of two listener types
 * is set. show builds the same config each time, with a title, a description, Yes/No and the cross
 * on. clicks records calls in order, so each assertion also checks the order of the callbacks.
 */
package com.obvomex.baselibrary.bottomsheet

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetCommonFragmentTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Empty at the start of each test, because JUnit builds a new instance for every test method.
     */
    private val clicks = mutableListOf<String>()

    private fun show(listener: Any) {
        val sheet = BottomSheetCommonFragment()
        sheet.config = BottomSheetModel().apply {
            dialogTitle = "Log out"
            dialogDescription = "Are you sure?"
            positiveButtonText = "Yes"
            setNegativeButtonText("No")
            showCrossButton = true
        }
        // Typed as Any so either listener interface can be passed; the tests show the sheet
        // picking the callbacks by the listener's type.
        sheet.listener = listener
        // Creating the view and setting it as content happen on the UI thread of the rule's
        // activity.
        rule.runOnUiThread {
            val view = ComposeView(rule.activity)
            setBottomSheetContent(view, sheet)
            rule.activity.setContentView(view)
        }
    }

    @Test
    fun theButtonsReachTheDualButtonListener() {
        show(object : BottomSheetDualButtonListener {
            override fun onPositiveButtonClick() { clicks += "positive" }
            override fun onNegativeButtonClick() { clicks += "negative" }
        })
        rule.onNodeWithText("Log out").assertExists()
        rule.onNodeWithText("Yes").performClick()
        rule.onNodeWithText("No").performClick()
        rule.onNodeWithContentDescription("close").performClick()
        // For the dual-button listener the close icon counts as a second negative click.
        assertEquals(listOf("positive", "negative", "negative"), clicks)
    }

    @Test
    fun theCrossIsTheNeutralClickOfTheTwoCallbackListener() {
        show(object : BottomSheetCommonFragment.BottomSheetListeners {
            override fun onClickPositiveButton() { clicks += "positive" }
            override fun onClickNegativeButton(isNautralClick: Boolean) { clicks += "negative $isNautralClick" }
        })
        rule.onNodeWithContentDescription("close").performClick()
        rule.onNodeWithText("No").performClick()
        rule.onNodeWithText("Yes").performClick()
        // Here the close icon reports negative with true and No reports false, so the two can be
        // told apart.
        assertEquals(listOf("negative true", "negative false", "positive"), clicks)
    }
}
