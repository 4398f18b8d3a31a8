package app.cameraplugin;

/**
 * Sets the target rotation of a camera use case.
 */
public class ZoomApi {
    /**
     * The registry that holds objects under the Dart side's ids.
     */
    public final InstanceManager instanceManager;

    public ZoomApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
