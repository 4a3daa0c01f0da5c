/*
 * Adapts one set of three stored objects to four unrelated callback interfaces. Each callback
 * casts the fields to the types it expects and forwards them, along with the callback's own
 * arguments, to a handler. What owner, payload and extra hold depends on which interface the
 * instance is handed to, so the creator must fill them in the order the matching method reads
 * them.
 */
package app.tracking;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.h;
import com.obvomex.app839489.premium.PremiumAccessHelper;
import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.j;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CallbackBridge implements SynchronizationGuard.CriticalSection, ProductDetailsResponseListener, PurchasesResponseListener, Scope.IWithTransaction {
    public final Object extra;
    public final Object owner;
    public final Object payload;

    /**
     * Arguments are stored as owner, payload and extra in that order; a mismatched type fails only
     * at the cast when the callback fires.
     */
    public CallbackBridge(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override // io.sentry.Scope.IWithTransaction
    public void accept(ITransaction iTransaction) {
        SentryGestureListener.b((SentryGestureListener) this.owner, (IScope) this.payload, (ITransaction) this.extra, iTransaction);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.owner;
        EventStore eventStore = defaultScheduler.eventStore;
        // Runs inside the synchronization guard: the event store call comes first, then the work
        // scheduler gets the same payload with the value 1.
        eventStore.K((j) this.payload, (i_2) this.extra);
        defaultScheduler.workScheduler.a((j) this.payload, 1);
        return null;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public void onProductDetailsResponse(h hVar, List list) {
        // The list argument is cast to ArrayList, so the billing client must deliver that type
        // here.
        PremiumAccessHelper.onInappTransactionDetailsQueried((Function3) this.owner, (String) this.payload, (com.android.billingclient.api.b_2) this.extra, hVar, (ArrayList) list);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public void onQueryPurchasesResponse(h hVar, List list) {
        PremiumAccessHelper.onPurchasesQueried(hVar, (String) this.owner, (String) this.payload, list, (Function1) this.extra);
    }
}
