package com.obvomex.baselibrary.custompost;

/**
 * Runnable for {@link AMSPostListComposeView} that runs one of its scroll actions by {@code kind}.
 */
public final class PostListComposeRunnable implements Runnable {
    public final AMSPostListComposeView view;
    public final int kind;

    public PostListComposeRunnable(AMSPostListComposeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 scrolls the grid; every other value scrolls the list.
        switch (kind) {
            case 0: AMSPostListComposeView.scrollGridToTop(this.view); break;
            default: AMSPostListComposeView.scrollListToTop(this.view); break;
        }
    }

}
