package app.cameraplugin;

import java.util.Arrays;

/**
 * Makes a transformation the Dart side asked for: its settings, registered under the id it chose.
 */
public class TransformationHostApi {
    public final InstanceManager instanceManager;

    public TransformationHostApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public void create(Long id, Long first, Long second, Long third) {
        // Three settings at indexes 0 to 2 under the Dart id. A reused id is replaced.
        instanceManager.register(id, Arrays.asList(first, second, third));
    }
}
