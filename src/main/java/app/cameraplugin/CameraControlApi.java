package app.cameraplugin;

import java.util.Arrays;

/**
 * Makes an object the Dart side asked for: its settings, registered under the id it chose.
 */
public class CameraControlApi implements PigeonSetup.CameraControlHostApi {
    public final InstanceManager instanceManager;

    public CameraControlApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void create(Long id, Long first, Long second) {
        // Kept as a list, first at index 0 and second at 1. Registering an id again replaces its
        // list.
        instanceManager.register(id, Arrays.asList(first, second));
    }
}
