/*
 * Inflates the settings layout, whose root FrameLayout wraps a single AMSSettingViewCompose. With
 * only one required child, bind either returns a binding around it or throws with
 * R.id.settingsView in the message.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.settings.AMSSettingViewCompose;

public final class FragmentSettingsComposeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSSettingViewCompose settingsView;

  private FragmentSettingsComposeBinding(@NonNull FrameLayout rootView, @NonNull AMSSettingViewCompose settingsView) {
    this.rootView = rootView;
    this.settingsView = settingsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only shapes the root's layout
    // params, and addView runs only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsComposeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path below instead
    // of returning.
    missingId: {
      id = R.id.settingsView;
      AMSSettingViewCompose settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      // Reached only after settingsView was found, and the cast demands a FrameLayout root.
      return new FragmentSettingsComposeBinding((FrameLayout) rootView, settingsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
