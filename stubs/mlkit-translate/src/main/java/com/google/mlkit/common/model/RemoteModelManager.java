// Stand-in for ML Kit's model manager (com.google.mlkit:common): the translate module that would register its models with it is not served here, so the manager stands in too. Holds only what the app calls.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteModelManager {
  private static final RemoteModelManager INSTANCE = new RemoteModelManager();
  private final Set<String> downloaded = ConcurrentHashMap.newKeySet();

  public static RemoteModelManager getInstance() {
    return INSTANCE;
  }

  /** The model "downloads" at once: there is nothing to fetch for a translation that returns its input. */
  public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
    // The conditions are ignored, where ML Kit's manager waits for them, such as Wi-Fi, before
    // fetching.
    downloaded.add(model.getModelName());
    return Tasks.forResult(null);
  }
}
