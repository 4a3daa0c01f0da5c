// Stand-in for ML Kit's model manager (com.google.mlkit:common): the translate module that would register its models with it is not served here, so the manager stands in too. Holds only what the app calls.
package com.google.mlkit.common.model;

public abstract class RemoteModel {
  public abstract String getModelName();
}
