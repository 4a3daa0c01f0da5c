package com.obvomex.baselibrary.custompost;

/**
 * Runnable for {@link AMSProductListComposeView} that runs one of its scroll actions by {@code kind}.
 */
public final class ProductListComposeRunnable implements Runnable {
    public final AMSProductListComposeView view;
    public final int kind;

    public ProductListComposeRunnable(AMSProductListComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 jumps the grid to the top; any other kind scrolls the list smoothly.
        switch (kind) {
            case 0: AMSProductListComposeView.scrollGridToTop(this.view); break;
            default: AMSProductListComposeView.smoothScrollListToTop(this.view); break;
        }
    }

}
