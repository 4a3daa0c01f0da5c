/*
 * Handles item clicks for page-detail and custom-page galleries. It holds the hosting layout and
 * the gallery items, and forwards each click with its adapter view, view, position and id to one
 * of three static handlers.
 */
package com.obvomex.baselibrary.custompages;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.List;

public final class AMSPageItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final LinearLayout layout;
    public final List items;

    /**
     * The layout is typed as LinearLayout, but modes 0 and 1 need an AMSPageDetailView and other
     * modes need an AMSCustomPageView, or the cast in onItemClick throws.
     */
    public AMSPageItemClickListener(LinearLayout linearLayout, List items, int mode) {
        this.mode = mode;
        this.layout = linearLayout;
        this.items = items;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Modes 0 and 1 share a host class but call separate gallery handlers. The default case
        // covers 2 and any other value.
        switch (this.mode) {
            case 0:
                AMSPageDetailView.onGalleryItemClick((AMSPageDetailView) this.layout, this.items, adapterView, view, position, id);
                return;
            case 1:
                AMSPageDetailView.onGalleryItemClick2((AMSPageDetailView) this.layout, this.items, adapterView, view, position, id);
                return;
            default:
                AMSCustomPageView.handleGalleryItemClick((AMSCustomPageView) this.layout, this.items, adapterView, view, position, id);
                return;
        }
    }
}
