/*
 * Collects the views of the fragment_post_sort layout into one holder: a LinearLayout root, an
 * AMSTitleBar, and three rows, each a LinearLayout with a pair of TextViews (the Feat, Latest and
 * Oldest groups). inflate creates the tree and passes it to bind, which looks up all ten children
 * one after another and only then calls the constructor. The fields are public and final, so
 * callers read them directly and the set of views cannot change after binding.
 */
package com.obvomex.app839489.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvomex.app839489.R;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;

public final class FragmentPostSortBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AMSTitleBar titleBarSort;
  /**
   * txtFeat and txtSubFeat are searched from the root rather than inside this row, so bind does
   * not check that they sit within it.
   */
  @NonNull public final LinearLayout layoutFeature;
  @NonNull public final TextView txtFeat;
  @NonNull public final TextView txtSubFeat;
  @NonNull public final LinearLayout layoutLatest;
  @NonNull public final TextView txtLatest;
  @NonNull public final TextView txtSubLatest;
  @NonNull public final LinearLayout layoutOldest;
  @NonNull public final TextView txtOldest;
  @NonNull public final TextView txtSubOldest;

  /**
   * The argument order follows the lookup order in bind. Most parameters share the TextView or
   * LinearLayout types, so swapping two of them would still compile and would bind the wrong
   * views.
   */
  private FragmentPostSortBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBarSort, @NonNull LinearLayout layoutFeature, @NonNull TextView txtFeat, @NonNull TextView txtSubFeat, @NonNull LinearLayout layoutLatest, @NonNull TextView txtLatest, @NonNull TextView txtSubLatest, @NonNull LinearLayout layoutOldest, @NonNull TextView txtOldest, @NonNull TextView txtSubOldest) {
    this.rootView = rootView;
    this.titleBarSort = titleBarSort;
    this.layoutFeature = layoutFeature;
    this.txtFeat = txtFeat;
    this.txtSubFeat = txtSubFeat;
    this.layoutLatest = layoutLatest;
    this.txtLatest = txtLatest;
    this.txtSubLatest = txtSubLatest;
    this.layoutOldest = layoutOldest;
    this.txtOldest = txtOldest;
    this.txtSubOldest = txtSubOldest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostSortBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order, each setting id first. For example, if the first six
    // succeed and txtLatest is not found, the block exits with id equal to R.id.txtLatest and the
    // last four ids are never searched.
    missingId: {
      id = R.id.titleBarSort;
      AMSTitleBar titleBarSort = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSort == null) {
        break missingId;
      }

      id = R.id.layoutFeature;
      LinearLayout layoutFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature == null) {
        break missingId;
      }

      id = R.id.txtFeat;
      TextView txtFeat = ViewBindings.findChildViewById(rootView, id);
      if (txtFeat == null) {
        break missingId;
      }

      id = R.id.txtSubFeat;
      TextView txtSubFeat = ViewBindings.findChildViewById(rootView, id);
      if (txtSubFeat == null) {
        break missingId;
      }

      id = R.id.layoutLatest;
      LinearLayout layoutLatest = ViewBindings.findChildViewById(rootView, id);
      if (layoutLatest == null) {
        break missingId;
      }

      id = R.id.txtLatest;
      TextView txtLatest = ViewBindings.findChildViewById(rootView, id);
      if (txtLatest == null) {
        break missingId;
      }

      id = R.id.txtSubLatest;
      TextView txtSubLatest = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLatest == null) {
        break missingId;
      }

      id = R.id.layoutOldest;
      LinearLayout layoutOldest = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldest == null) {
        break missingId;
      }

      id = R.id.txtOldest;
      TextView txtOldest = ViewBindings.findChildViewById(rootView, id);
      if (txtOldest == null) {
        break missingId;
      }

      id = R.id.txtSubOldest;
      TextView txtSubOldest = ViewBindings.findChildViewById(rootView, id);
      if (txtSubOldest == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeeded, so none of the constructor arguments
      // is null.
      return new FragmentPostSortBinding((LinearLayout) rootView, titleBarSort, layoutFeature, txtFeat, txtSubFeat, layoutLatest, txtLatest, txtSubLatest, layoutOldest, txtOldest, txtSubOldest);
    }
    // The numeric id is turned back into its resource name for the message; this is the only place
    // the root's Resources are used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
