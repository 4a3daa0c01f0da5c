/*
 * Routes values from observed streams into the page-detail fragment. One class serves as five
 * observers, and the mode picks both the static handler that receives the value and the type the
 * value is cast to.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PageDetailResultHandler implements Function1 {
    public final int mode;
    public final PageDetailFragment fragment;

    public PageDetailResultHandler(PageDetailFragment pageDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = pageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Modes 0 and 1 expect a Resource, and modes 2 and 3 expect a Boolean. A value of another
        // type for the chosen mode throws ClassCastException here.
        switch (this.mode) {
            case 0:
                return PageDetailFragment.observePrimaryResource(this.fragment, (Resource) value);
            case 1:
                return PageDetailFragment.observeSecondaryResource(this.fragment, (Resource) value);
            // The Boolean is cast but not unboxed, so a null value reaches the handler instead of
            // failing in this class.
            case 2:
                return PageDetailFragment.observePrimaryFlag(this.fragment, (Boolean) value);
            case 3:
                return PageDetailFragment.observeSecondaryFlag(this.fragment, (Boolean) value);
            // Every mode from 4 upward is treated as a Unit stream.
            default:
                return PageDetailFragment.observeUnitValue(this.fragment, (Unit) value);
        }
    }
}
