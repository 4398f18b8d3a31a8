package app.services;

/**
 * A client of one service.
 */
public final class ServiceClient {
    public final Service service;

    public ServiceClient(Service service) {
        // Each client stays bound to one service for its whole life.
        this.service = service;
    }
}
