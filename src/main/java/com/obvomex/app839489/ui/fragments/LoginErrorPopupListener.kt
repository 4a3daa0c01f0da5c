/*
 * Handles a two-button bottom sheet where both buttons do the same thing: they only dismiss the
 * held sheet and trigger nothing else.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

class LoginErrorPopupListener(private val fragment: BottomSheetCommonFragment) :
    BottomSheetDualButtonListener {

    override fun onNegativeButtonClick() {
        fragment.dismiss()
    }

    override fun onPositiveButtonClick() {
        fragment.dismiss()
    }
}
