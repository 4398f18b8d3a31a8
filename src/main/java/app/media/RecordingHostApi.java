package app.media;

import app.cameraplugin.InstanceManager;

/**
 * The video recordings the Dart side started; closing one stops it.
 */
public class RecordingHostApi {
    public final InstanceManager instanceManager;

    public RecordingHostApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    /**
     * Throws ClassCastException if the id names an instance that is not AutoCloseable.
     */
    public AutoCloseable getRecording(Long id) {
        return (AutoCloseable) instanceManager.getInstance(id);
    }
}
