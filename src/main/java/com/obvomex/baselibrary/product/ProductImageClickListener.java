/*
 * Serves three kinds of click with one class: an image in ProductDetailImageAdapter, a side menu
 * row and a sub-menu row. The constructor arguments are stored as plain Objects and cast back in
 * onClick according to the action code. The objects supplied must therefore match that code, or
 * the click throws ClassCastException.
 */
package com.obvomex.baselibrary.product;

import android.view.View;

import com.obvomex.baselibrary.model.AMSSideMenuItem;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuRecycleViewAdapter;
import com.obvomex.baselibrary.sidemenu.AMSSideMenuSubRecyclerAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class ProductImageClickListener implements View.OnClickListener {
  // The meaning of target, extra and item depends on action.
  public final Object target;

  /**
   * Holds the image list for action 0, the side menu view holder for action 1, and the sub-menu
   * adapter for any other code.
   */
  public final Object extra;

  public final int position;
  /**
   * Holds a view holder for action 0 and an AMSSideMenuItem for every other code.
   */
  public final Object item;

  public final int action;

  /**
   * Side menu constructor; action 1 expects an adapter as target and a holder as extra, while
   * other non-zero codes expect the reverse.
   */
  public ProductImageClickListener(Object target, Object extra, int position, AMSSideMenuItem item, int action) {
    this.action = action;
    this.target = target;
    this.extra = extra;
    this.position = position;
    this.item = item;
  }

  /**
   * Image constructor; it fixes action at 0, so onClick always casts these fields back as
   * image-click arguments.
   */
  public ProductImageClickListener(Function3 onImageClick, int position, ArrayList images, ProductDetailImageAdapter.CustomViewHolder holder) {
    this.action = 0;
    this.target = onImageClick;
    this.position = position;
    this.extra = images;
    this.item = holder;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        ProductDetailImageAdapter.CustomViewHolder.onImageClick((Function3) target, position, (ArrayList) extra, (ProductDetailImageAdapter.CustomViewHolder) item, view);
        return;
      case 1: {
        AMSSideMenuItem item = (AMSSideMenuItem) this.item;
        AMSSideMenuRecycleViewAdapter.onItemClick((AMSSideMenuRecycleViewAdapter) target, (AMSSideMenuRecycleViewAdapter.CustomViewHolder) extra, position, item, view);
        return;
      }
      // Here target is the holder and extra the adapter, the reverse of case 1.
      default: {
        AMSSideMenuItem item = (AMSSideMenuItem) this.item;
        AMSSideMenuSubRecyclerAdapter.onSubItemClick((AMSSideMenuSubRecyclerAdapter.CustomViewHolder) target, (AMSSideMenuSubRecyclerAdapter) extra, position, item, view);
      }
    }
  }
}
