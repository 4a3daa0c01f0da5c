/*
 * The caller sets a BottomSheetModel and a listener before showing the sheet. onCreateView applies
 * the model's cancel-on-outside-touch setting and hands the Compose view and this fragment to
 * setBottomSheetContent, whose buttons call back onPositiveClick and onNegativeClick. Those
 * methods route each click to the first listener type that matches. The sheet dismisses itself
 * only when no listener type matches; otherwise dismissing is left to the listener.
 */
package com.obvomex.baselibrary.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvomex.baselibrary.R;

/**
 * A message sheet with a title, a description, up to two buttons and a close cross. The argument
 * "bottom_sheet" names the caller; the buttons report to the listener set, which may be any of
 * {@link BottomSheetDualButtonListener}, {@link BottomSheetListeners} or {@link BottomSheetListener}.
 */
public class BottomSheetCommonFragment extends BottomSheetDialogFragment {

  public interface BottomSheetListener {
    void onButtonClick(String callingFrom);
  }

  public interface BottomSheetListeners {
    void onClickPositiveButton();

    void onClickNegativeButton(boolean isNautralClick);
  }

  /**
   * Starts with a default model, so a sheet shown without setConfig still has one.
   */
  private BottomSheetModel config = new BottomSheetModel();
  private Object listener;

  public BottomSheetModel getConfig() {
    return config;
  }

  public void setConfig(BottomSheetModel config) {
    this.config = config;
  }

  public Object getListener() {
    return listener;
  }

  public void setListener(Object listener) {
    this.listener = listener;
  }

  public String getCallingFrom() {
    Bundle args = getArguments();
    // Returns an empty string when there are no arguments or the key is missing.
    return args != null ? args.getString("bottom_sheet", "") : "";
  }

  @Override
  public int getTheme() {
    return R.style.AppBottomSheetDialogTheme;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
    setCancelable(config.getCancellableOnTouchOutside());
    BottomSheetContentKt.setBottomSheetContent(root.findViewById(R.id.compose_view), this);
    return root;
  }

  public void onPositiveClick() {
    // The checks run in order, so a listener that implements several interfaces only gets the
    // dual-button call.
    if (listener instanceof BottomSheetDualButtonListener) {
      ((BottomSheetDualButtonListener) listener).onPositiveButtonClick();
    } else if (listener instanceof BottomSheetListeners) {
      ((BottomSheetListeners) listener).onClickPositiveButton();
    } else if (listener instanceof BottomSheetListener) {
      ((BottomSheetListener) listener).onButtonClick(getCallingFrom());
    } else {
      dismiss();
    }
  }

  /** The negative button, or the cross when isCross. */
  public void onNegativeClick(boolean isCross) {
    // A listener that implements only BottomSheetListener gets no negative callback; in that case
    // the sheet simply dismisses.
    if (listener instanceof BottomSheetDualButtonListener) {
      ((BottomSheetDualButtonListener) listener).onNegativeButtonClick();
    } else if (listener instanceof BottomSheetListeners) {
      ((BottomSheetListeners) listener).onClickNegativeButton(isCross);
    } else {
      dismiss();
    }
  }
}
