/*
 * Routes Pusher subscription events to a static logEvent method: LoginService's for variant 0,
 * WorkerClass's for any other variant.
 */
package com.obvomex.app839489.services;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

/** Passes a Pusher event to the service selected by variant. */
public final class PusherEventListener implements SubscriptionEventListener {
    /**
     * This int is the only state, so listeners built with the same variant behave the same.
     */
    public final int variant;

    public PusherEventListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onEvent(PusherEvent event) {
        switch (variant) {
            case 0: LoginService.logEvent(event); break;
            default: WorkerClass.logEvent(event);
        }
    }
}
