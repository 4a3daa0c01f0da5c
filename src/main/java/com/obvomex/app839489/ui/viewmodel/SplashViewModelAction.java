/*
 * Acts as a zero-argument factory for one of three paging sources built from the splash view
 * model. The mode chosen at construction decides which source it builds.
 */
package com.obvomex.app839489.ui.viewmodel;

import kotlin.jvm.functions.Function0;

public final class SplashViewModelAction implements Function0 {
    public final int mode;
    public final SplashViewModel model;

    public SplashViewModelAction(SplashViewModel splashViewModel, int mode) {
        this.mode = mode;
        this.model = splashViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 builds the post source and mode 1 the bookmark source. Every other value,
        // negatives included, builds the tag source.
        switch (this.mode) {
            case 0:
                return SplashViewModel.createPostPagingSource(this.model);
            case 1:
                return SplashViewModel.createBookmarkPagingSource(this.model);
            default:
                return SplashViewModel.createTagPagingSource(this.model);
        }
    }
}
