/*
 * Handles a two-button bottom sheet: the positive button dismisses the sheet and then reports true
 * through the callback, while the negative button does nothing, so this listener never passes
 * false.
 */
package com.obvomex.app839489.ui.activities

import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

class NotificationBottomSheetListener(private val fragment: BottomSheetCommonFragment,
    private val isClicked: (Boolean) -> Unit): BottomSheetDualButtonListener {

    override fun onNegativeButtonClick() {
        // do nothing
    }

    override fun onPositiveButtonClick() {
        fragment.dismiss()
        isClicked.invoke(true)
    }
}
