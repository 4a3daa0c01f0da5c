/*
 * Handles a two-button bottom sheet on HomeActivity: the positive button dismisses the sheet, then
 * finishes the activity and those below it sharing its affinity, while the negative button does
 * nothing.
 */
package com.obvomex.app839489.ui.activities

import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

class BottomSheetPositiveListener(private val fragment: BottomSheetCommonFragment, private val activity: HomeActivity):
    BottomSheetDualButtonListener {

    override fun onNegativeButtonClick() {
        // do nothing
    }

    override fun onPositiveButtonClick() {
        fragment.dismiss()
        activity.finishAffinity()
    }
}
