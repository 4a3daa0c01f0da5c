/*
 * Inflates the rewards fragment layout and binds its root LinearLayout to an AMSTitleBar and an
 * AMSRedeemRewardsComposeView. Callers must go through inflate or bind, because the constructor is
 * private. As a result every instance has both children resolved.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.redeemRewards.AMSRedeemRewardsComposeView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentRewardsBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar amsTitleBar;
  @NonNull public final AMSRedeemRewardsComposeView cvRedeemRewards;

  private FragmentRewardsBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull AMSRedeemRewardsComposeView cvRedeemRewards) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.cvRedeemRewards = cvRedeemRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent only for layout params, then added explicitly when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View rootView) {
    int id;
    // If cv_redeem_rewards is missing, id still equals R.id.cv_redeem_rewards when the break
    // happens, so the exception below reports that view and not the title bar.
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.cv_redeem_rewards;
      AMSRedeemRewardsComposeView cvRedeemRewards = ViewBindings.findChildViewById(rootView, id);
      if (cvRedeemRewards == null) {
        break missingId;
      }

      return new FragmentRewardsBinding((LinearLayout) rootView, amsTitleBar, cvRedeemRewards);
    }
    // getResourceName turns the numeric id into the package:type/entry form, which gives the
    // message a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
