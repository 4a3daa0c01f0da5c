/*
 * Lets PostTagsComposeFragment observe two Resource streams through one Kotlin function class,
 * selecting onTagsResourceChanged for kind 0 and onTagsListResource for any other kind.
 */
package com.obvomex.app839489.ui.fragments;

import com.obvomex.app839489.network.Resource;

import kotlin.jvm.functions.Function1;

/** Passes a resource to the PostTagsComposeFragment handler selected by kind. */
public final class PostTagsResultCallback implements Function1 {

    /**
     * Fixed at construction. Both branches cast the input to Resource, so only the handler
     * differs.
     */
    public final int kind;
    public final PostTagsComposeFragment fragment;

    public PostTagsResultCallback(PostTagsComposeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: return PostTagsComposeFragment.onTagsResourceChanged(fragment, (Resource) input);
            default: return PostTagsComposeFragment.onTagsListResource(fragment, (Resource) input);
        }
    }
}
