package com.obvomex.baselibrary.custompost;

import android.view.View;

/**
 * Click listener for {@link AMSPostListComposeView} that dispatches to one of its handlers by {@code kind}.
 */
public final class PostListComposeClickListener implements View.OnClickListener {
    public final AMSPostListComposeView view;
    public final int kind;

    public PostListComposeClickListener(AMSPostListComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 falls through to the no-internet handler, so an unknown kind is
        // never ignored.
        switch (kind) {
            // The outer view is passed explicitly because the parameter named view shadows the
            // field.
            case 0: AMSPostListComposeView.onTimeOutClick(this.view, view); break;
            default: AMSPostListComposeView.onNoInternetClick(this.view, view); break;
        }
    }

}
