/*
 * Binds the chat layout: a LinearLayout root holding an AMSTitleBar, an AMSChatViewImpl and a
 * ProgressBar. inflate builds the tree and calls bind, which looks the three children up in order:
 * title bar, chat view, progress bar. The first one missing stops the search and is named in the
 * error. Otherwise the holder exposes all three as non-null fields.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.chatlibrary.AMSChatViewImpl;

public final class FragmentCustomChatBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBar;
  @NonNull public final AMSChatViewImpl chatView;
  @NonNull public final ProgressBar progressBar;

  private FragmentCustomChatBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar,
      @NonNull AMSChatViewImpl chatView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.chatView = chatView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, and bind depends on that.
    // Manual attachment follows only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_custom_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomChatBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When the block breaks, it holds exactly the view that
    // failed, and no later view is checked.
    missingId: {
      // The layout uses underscored IDs, while the fields use camelCase names.
      id = R.id.title_bar;
      AMSTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.chat_view;
      AMSChatViewImpl chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // Checked last, so a missing progress bar is reported only when the title bar and chat view
      // were both found.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new FragmentCustomChatBinding((LinearLayout) rootView, titleBar, chatView, progressBar);
    }
    // Produces a name like com.obvomex.app839489:id/chat_view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
