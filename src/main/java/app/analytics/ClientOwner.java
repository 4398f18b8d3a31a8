package app.analytics;

/**
 * The measurement service's side of the client binding: calls go to its coordinator.
 */
public final class ClientOwner {
    public final ServiceCoordinator coordinator;

    public ClientOwner(ServiceCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
