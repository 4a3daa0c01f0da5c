package com.obvomex.baselibrary.webview;

/**
 * Shared {@link Runnable} carrying a {@link FormSubmitInterface} and a string;
 * the constructor used selects which static handler {@link #run()} invokes.
 */
public final class FormSubmitTask implements Runnable {
    public final int type;
    public final FormSubmitInterface submitter;
    public final String text;

    /**
     * Parameter order alone picks the handler: (submitter, string) sets type 0 for the window-open
     * path.
     */
    public FormSubmitTask(FormSubmitInterface submitter, String str) {
        this.type = 0;
        this.submitter = submitter;
        this.text = str;
    }

    /**
     * Swapping the arguments to (string, submitter) sets type 1, so reordering either
     * constructor's parameters silently changes which handler runs.
     */
    public FormSubmitTask(String str, FormSubmitInterface submitter) {
        this.type = 1;
        this.text = str;
        this.submitter = submitter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FormSubmitInterface.invokeWindowOpenLambda(this.submitter, this.text);
                return;
            default:
                String str = this.text;
                FormSubmitInterface.invokeShareLambda(this.submitter, str);
                return;
        }
    }
}
