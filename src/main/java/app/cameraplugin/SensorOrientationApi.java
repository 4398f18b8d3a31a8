/*
 * Holds the instance manager through which camera objects are found by their Dart-side ids.
 */
package app.cameraplugin;

/**
 * Reads a camera's sensor orientation.
 */
public class SensorOrientationApi {
    public final InstanceManager instanceManager;

    public SensorOrientationApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
