/*
 * Handles an exit confirmation sheet: the negative button only closes it, while the positive
 * button closes it and then shuts down the activity.
 */
package com.obvomex.app839489.ui.fragments

import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

class LoginExitAppConfirmationListener(private val sheet: BottomSheetCommonFragment, private val loginFragment: LoginFragment) : BottomSheetDualButtonListener {

    override fun onNegativeButtonClick() {
        sheet.dismiss()
    }

    override fun onPositiveButtonClick() {
        sheet.dismiss()
        // finishAffinity finishes this activity and those beneath it sharing its affinity;
        // requireActivity throws if the login fragment is detached.
        loginFragment.requireActivity().finishAffinity()

    }
}
