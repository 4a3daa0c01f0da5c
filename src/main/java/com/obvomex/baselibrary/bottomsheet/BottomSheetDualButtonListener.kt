/*
 * Defines the two no-argument callbacks for a sheet's positive and negative buttons.
 */
package com.obvomex.baselibrary.bottomsheet

interface BottomSheetDualButtonListener {
    fun onPositiveButtonClick()

    fun onNegativeButtonClick()
}
