package app.cameraplugin;

import java.util.List;

/**
 * Reads back one setting of an object the Dart side made: the object under the id, the setting at the index.
 */
public class CameraStateApi implements PigeonSetup.CameraStateHostApi {
    public final InstanceManager instanceManager;

    public CameraStateApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public Object getResult(Long id, Long index) {
        // An unknown id gives null and then a NullPointerException. An index past the list throws
        // IndexOutOfBoundsException.
        return ((List<?>) instanceManager.getInstance(id)).get(index.intValue());
    }
}
