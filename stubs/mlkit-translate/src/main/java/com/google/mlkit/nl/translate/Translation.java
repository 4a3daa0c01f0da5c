// Stand-in for ML Kit's on-device translation (com.google.mlkit:translate is not served here): holds only what the app calls.
package com.google.mlkit.nl.translate;

public final class Translation {
  private Translation() {}

  public static Translator getClient(TranslatorOptions options) {
    return new StandInTranslator(options);
  }

  private static final class StandInTranslator implements Translator {
    private final TranslatorOptions options;

    StandInTranslator(TranslatorOptions options) {
      this.options = options;
    }

    @Override
    public com.google.android.gms.tasks.Task<Void> downloadModelIfNeeded() {
      // Completes at once with nothing fetched, where ML Kit downloads the models for the chosen
      // languages first.
      return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override
    public com.google.android.gms.tasks.Task<Void> downloadModelIfNeeded(
        com.google.mlkit.common.model.DownloadConditions conditions) {
      return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    // No model is shipped: the text comes back as it went in.
    @Override
    public com.google.android.gms.tasks.Task<String> translate(String text) {
      return com.google.android.gms.tasks.Tasks.forResult(text);
    }

    @Override
    public void close() {}
  }
}
