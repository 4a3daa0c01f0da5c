// Stand-in for ML Kit's on-device translation (com.google.mlkit:translate is not served here): holds only what the app calls.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import java.io.Closeable;

public interface Translator extends Closeable {
  Task<Void> downloadModelIfNeeded();

  Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

  Task<String> translate(String text);

  @Override
  void close();
}
