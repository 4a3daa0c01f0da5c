/*
 * Binds fragment_language_compose, whose only bound child is amsLanguageView. inflate builds the
 * tree and passes it to bind. bind looks that child up once, throws with its resource name if it
 * is absent, and casts the root to FrameLayout.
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
import com.obvomex.baselibrary.language.AMSLanguageView;

public final class FragmentLanguageComposeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSLanguageView amsLanguageView;

  private FragmentLanguageComposeBinding(@NonNull FrameLayout rootView, @NonNull AMSLanguageView amsLanguageView) {
    this.rootView = rootView;
    this.amsLanguageView = amsLanguageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent gives the root its layout params; attaching is done separately below, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_language_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageComposeBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the label still sets id before the lookup so the shared error
    // path can name it.
    missingId: {
      id = R.id.amsLanguageView;
      AMSLanguageView amsLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (amsLanguageView == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout.
      return new FragmentLanguageComposeBinding((FrameLayout) rootView, amsLanguageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
