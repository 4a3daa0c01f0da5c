package com.obvomex.baselibrary.webview;

/**
 * Shared {@link Runnable} bound to an {@link AMSWebView}; {@code type} selects
 * which static handler {@link #run()} forwards to.
 */
public final class WebViewRunnable implements Runnable {
    public final int type;
    public final AMSWebView webView;

    public WebViewRunnable(AMSWebView webView, int type) {
        this.type = type;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AMSWebView.onPageFinishedPost(this.webView);
                return;
            // Any type other than 0 runs the delayed progress hide, not only type 1.
            default:
                AMSWebView.hideProgressDelayed(this.webView);
                return;
        }
    }
}
