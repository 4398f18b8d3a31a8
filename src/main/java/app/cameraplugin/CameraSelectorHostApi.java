package app.cameraplugin;

/**
 * Makes camera selectors for the Dart side, under the ids it chose.
 */
public class CameraSelectorHostApi {
    /**
     * The registry that holds objects under the Dart side's ids.
     */
    public final InstanceManager instanceRegistry;

    public CameraSelectorHostApi(InstanceManager instanceRegistry) {
        this.instanceRegistry = instanceRegistry;
    }
}
