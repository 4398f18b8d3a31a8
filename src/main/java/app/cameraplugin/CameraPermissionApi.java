package app.cameraplugin;

import java.util.Arrays;

/**
 * Makes an object the Dart side asked for: its setting, registered under the id it chose.
 */
public class CameraPermissionApi implements PigeonSetup.CameraPermissionHostApi {
    public final InstanceManager instanceManager;

    public CameraPermissionApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void create(Long id, Long setting) {
        // A one-element list, so CameraStateApi reads the setting at index 0. A reused id is
        // replaced.
        instanceManager.register(id, Arrays.asList(setting));
    }
}
