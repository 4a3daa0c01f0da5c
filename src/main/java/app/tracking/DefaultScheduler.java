/*
 * Schedules work by wrapping each request in a SchedulingTask and handing it to the injected
 * executor, so the calling thread returns before any scheduling runs. The stored event store,
 * registry, guard and work scheduler are public and are read from outside, as in
 * CallbackBridge.execute.
 */
package app.tracking;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.j;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.u;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements Scheduler {
    /**
     * The logger is named after the runtime class u, not after this class.
     */
    public static final Logger logger = Logger.getLogger(u.class.getName());
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final Executor executor;
    public final SynchronizationGuard synchronizationGuard;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard synchronizationGuard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.Scheduler
    public final void a(j jVar, i_2 i_2Var, TransportScheduleCallback transportScheduleCallback) {
        // The task takes this scheduler, the j value, the callback, then the i_2 value and 0, an
        // order that differs from this method's parameters.
        this.executor.execute(new SchedulingTask(this, jVar, transportScheduleCallback, i_2Var, 0));
    }
}
