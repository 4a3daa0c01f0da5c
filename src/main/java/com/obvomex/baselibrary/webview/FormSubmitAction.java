package com.obvomex.baselibrary.webview;

/**
 * Shared {@link Runnable} bound to a {@link FormSubmitInterface}; {@code type}
 * selects which static handler {@link #run()} invokes.
 */
public final class FormSubmitAction implements Runnable {
    public final int type;
    public final FormSubmitInterface submitter;

    public FormSubmitAction(FormSubmitInterface submitter, int type) {
        this.type = type;
        this.submitter = submitter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FormSubmitInterface.invokePrintLambda(this.submitter);
                return;
            // Every type other than 0 closes, so an unexpected type value still invokes the close
            // handler.
            default:
                FormSubmitInterface.invokeCloseLambda(this.submitter);
                return;
        }
    }
}
