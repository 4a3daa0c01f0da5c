package com.obvomex.app839489.premium

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener

/**
 * Premium error popup callbacks: either button dismisses the popup and then runs
 * [runAfterClose], posted to the host's decor view or, failing that, to the main looper.
 */
class PremiumErrorPopupListener(
    private val popup: BottomSheetCommonFragment,
    private val hostFragment: Fragment,
    private val runAfterClose: () -> Unit
) : BottomSheetDualButtonListener {
    override fun onPositiveButtonClick() {
        popup.dismiss()
        // Posting runs the callback after the dismiss call has returned rather than inside it; if
        // the fragment has no activity, window or decor view, the main looper is used instead.
        hostFragment.activity?.window?.decorView?.post {
            runAfterClose()
        } ?: Handler(
            Looper.getMainLooper()
        ).post { runAfterClose() }
    }

    /**
     * Same handling as the positive button, so either choice runs the callback once.
     */
    override fun onNegativeButtonClick() {
        popup.dismiss()
        hostFragment.activity?.window?.decorView?.post {
            runAfterClose()
        } ?: Handler(
            Looper.getMainLooper()
        ).post { runAfterClose() }
    }
}
