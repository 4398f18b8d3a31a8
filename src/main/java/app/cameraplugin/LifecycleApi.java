package app.cameraplugin;

import androidx.lifecycle.n_2;

/**
 * Observes live camera values for the plugin's lifecycle owner, once it has one.
 */
public class LifecycleApi implements PigeonSetup.LiveDataHostApi {
    public final InstanceManager instanceManager;
    /**
     * Null until the plugin has a lifecycle owner; it is set from outside.
     */
    public n_2 lifecycleOwner;

    public LifecycleApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
