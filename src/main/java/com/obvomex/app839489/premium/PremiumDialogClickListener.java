/*
 * Serves as the click listener for two different dialogs through three untyped captured values
 * whose meaning depends on variant. On a click, each branch casts the values to the types its
 * handler expects and passes them on with the dialog and the index of the clicked button.
 */
package com.obvomex.app839489.premium;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.onesignal.inAppMessages.internal.InAppMessage;
import com.onesignal.inAppMessages.internal.InAppMessagesManager;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Dialog click listener; the variant selects which handler receives the captured values. */
public final class PremiumDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    public PremiumDialogClickListener(Object p1, Object p2, Object p3, int variant) {
        this.variant = variant;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The casts run only at click time, so values that do not match the variant fail with a
        // ClassCastException when the button is pressed, not when the listener is built.
        switch (variant) {
            case 0: {
                PremiumAccessHelper.onTestProductIdConfirmed((EditText) p1, (Context) p2, (Function0) p3, dialog, which);
                break;
            }
            // Any non-zero variant reads p1 as the manager, p2 as the message and p3 as the list.
            default: {
                List list = (List) p3;
                InAppMessagesManager.a((InAppMessagesManager) p1, (InAppMessage) p2, list, dialog, which);
            }
        }
    }
}
