/*
 * A bottom-sheet dialog that lists sort options as radio rows built in Compose. The caller passes
 * options and listener through the setters before the sheet is shown, and onCreateView reads them
 * when the view is built. Each title shows untranslated at first and is replaced when its
 * translation arrives. A tap sends the option to the listener and dismisses the sheet; the
 * selected flag lets onDismiss tell a pick from a plain close, which reports onCloseClick instead.
 */
package com.obvomex.baselibrary.posts

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** Bottom sheet listing the sort options; a tap reports the option and closes the sheet. */
class AMSSortingComposeView : BottomSheetDialogFragment() {

    /**
     * While this is null, the sheet draws only its optional heading and no rows.
     */
    private var sortingValue: AMSSortingValue? = null
    private var showHeading = false
    private var listener: AMSSortingListener? = null
    /**
     * Set before dismiss(), because onDismiss also runs after a pick and must skip onCloseClick
     * then.
     */
    private var selected = false

    fun setSortingList(value: AMSSortingValue, showHeading: Boolean = false) {
        sortingValue = value
        this.showHeading = showHeading
    }

    fun setListener(listener: AMSSortingListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once per view creation. The same color tints the text and both radio states, so
        // checked and unchecked differ only by the inner dot.
        val text = AMSThemeColorUtils.getFilterButtonTextColor()
        val style = TextStyle(fontSize = 16.sp, fontFamily = AMSFontUtils.getCurrentParagraphFont(), color = text)
        return ComposeView(requireContext()).apply {
            setContent {
                Column(Modifier.fillMaxWidth().background(AMSThemeColorUtils.getFilterBottomBackColor()).padding(16.dp)) {
                    if (showHeading) {
                        Text(translated("Sort by"), Modifier.padding(bottom = 8.dp), style = style.copy(fontWeight = FontWeight.Bold, fontSize = 18.sp))
                    }
                    // Rows follow the list order. A null sortTitle shows as an empty string.
                    sortingValue?.sortingList?.forEach { item ->
                        val title = item.sortTitle ?: ""
                        Row(
                            Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The radio and its row share onSelect, so a tap anywhere on the row
                            // has the same effect.
                            RadioButton(item.isSortCheck, { onSelect(item) },
                                colors = RadioButtonDefaults.colors(selectedColor = text, unselectedColor = text))
                            Text(translated(title), Modifier.padding(start = 8.dp), style = style)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the text at once, then recomposes with the translated string when the callback
     * delivers it.
     */
    @Composable
    private fun translated(text: String): String {
        // Keyed on text, so a new title starts again from its untranslated form, and the effect
        // restarts for it.
        val shown = remember(text) { mutableStateOf(text) }
        LaunchedEffect(text) { AMSLanguageUtils.downloadLanguageStaticModel(text) { shown.value = it } }
        return shown.value
    }

    private fun onSelect(item: AMSValueList) {
        selected = true
        // The third argument is the flipped checked state; tapping an option that is already
        // checked sends false. The item's own isSortCheck is not changed here.
        listener?.onItemClick(item.sortId, item.sortTitle ?: "", !item.isSortCheck)
        dismiss()
    }

    /**
     * Runs on every close. Only a close that did not come from onSelect, such as a swipe, back
     * press or outside tap, reports onCloseClick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!selected) listener?.onCloseClick()
    }
}
