package app.cameraplugin;

import java.util.Arrays;

/**
 * Makes an object the Dart side asked for: its settings, registered under the id it chose.
 */
public class ExposureApi implements PigeonSetup.ExposureHostApi {
    public final InstanceManager instanceManager;

    public ExposureApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void create(Long id, Long first, Long second, Long third) {
        // Three settings at indexes 0 to 2. Registering an id again replaces the old list.
        instanceManager.register(id, Arrays.asList(first, second, third));
    }
}
