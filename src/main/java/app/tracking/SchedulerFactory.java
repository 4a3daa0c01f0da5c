/*
 * Builds a DefaultScheduler on demand by pulling each dependency from its provider when get is
 * called.
 */
package app.tracking;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SchedulerFactory implements Factory {
    public final Provider backendRegistryProvider;
    public final Provider eventStoreProvider;
    public final Provider executorProvider;
    public final WorkSchedulerProvider workSchedulerProvider;
    public final Provider synchronizationGuardProvider;

    /**
     * Parameters arrive in the same order DefaultScheduler's constructor expects: executor,
     * backend registry, work scheduler, event store, synchronization guard.
     */
    public SchedulerFactory(Provider provider, Provider provider2, WorkSchedulerProvider workSchedulerProvider, Provider provider3, Provider provider4) {
        this.executorProvider = provider;
        this.backendRegistryProvider = provider2;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = provider3;
        this.synchronizationGuardProvider = provider4;
    }

    @Override // com.google.android.datatransport.runtime.dagger.internal.Factory, javax.inject.Provider
    public final Object get() {
        // Every call asks each provider afresh and constructs a new DefaultScheduler, with nothing
        // cached here; each provider result is cast, so a provider of the wrong type fails only at
        // this point.
        return new DefaultScheduler((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (WorkScheduler) this.workSchedulerProvider.get(), (EventStore) this.eventStoreProvider.get(), (SynchronizationGuard) this.synchronizationGuardProvider.get());
    }
}
