package app.cameraplugin;

/**
 * Closes camera images the Dart side is done with.
 */
public class CameraCloseApi {
    /**
     * The registry that holds objects under the Dart side's ids.
     */
    public final InstanceManager instanceManager;

    public CameraCloseApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
