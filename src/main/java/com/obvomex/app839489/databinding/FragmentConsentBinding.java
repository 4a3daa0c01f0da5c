/*
 * Binds the consent layout, a FrameLayout root with one AMSConsentComposeView. inflate builds the
 * tree and passes its root to bind. bind either returns a holder with both references filled in or
 * throws, naming the missing consent view.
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
import com.obvomex.baselibrary.consentview.AMSConsentComposeView;

public final class FragmentConsentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AMSConsentComposeView consentView;

  private FragmentConsentBinding(@NonNull FrameLayout rootView, @NonNull AMSConsentComposeView consentView) {
    this.rootView = rootView;
    this.consentView = consentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent is given, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, which bind requires. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the return, leaving id set for the error
    // message.
    missingId: {
      id = R.id.consentView;
      AMSConsentComposeView consentView = ViewBindings.findChildViewById(rootView, id);
      if (consentView == null) {
        break missingId;
      }

      return new FragmentConsentBinding((FrameLayout) rootView, consentView);
    }
    // Produces a name such as com.obvomex.app839489:id/consentView for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
