/*
 * Forwards each click on the consent view, together with the clicked view, to one of two static
 * handlers on the consent view class.
 */
package com.obvomex.baselibrary.consentview;

import android.view.View;

public final class AMSConsentClickListener implements View.OnClickListener {
    public final int mode;
    public final AMSConsentView view;

    public AMSConsentClickListener(AMSConsentView consentView, int mode) {
        this.mode = mode;
        this.view = consentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to the accept handler, and any other mode goes to the close handler.
        switch (this.mode) {
            case 0:
                AMSConsentView.handleAcceptClick(this.view, view);
                return;
            default:
                AMSConsentView.handleCloseClick(this.view, view);
                return;
        }
    }
}
