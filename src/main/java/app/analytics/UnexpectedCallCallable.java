/*
 * Guards a call path that must not run on the client. After the coordinator, registration and
 * worker-thread checks, call ends in IllegalStateException and never returns a value.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class UnexpectedCallCallable implements Callable {
    public final ClientOwner owner;

    public UnexpectedCallCallable(ClientOwner owner, EventParcel eventParcel, String str) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        owner.coordinator.verifyState();
        ComponentStore store = owner.coordinator.store;
        ServiceCoordinator.checkRegistered(store);
        store.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
    }

}
