package app.analytics;

/**
 * The client's connection to the service while it binds; its monitor guards the connecting flag.
 */
public final class ServiceConnectionHandler {
    /**
     * Read and write only while holding this handler's monitor.
     */
    public boolean connecting;
    public final RemoteServiceClient client;

    public ServiceConnectionHandler(RemoteServiceClient client) {
        this.client = client;
    }
}
