package app.cameraplugin;

import android.content.Context;

/**
 * Adds capture request options to a camera's control; the context gives the executor the answer is sent on.
 */
public class CaptureRequestOptionsHostApi implements PigeonSetup.CaptureRequestOptionsApi {
    public final InstanceManager instanceManager;
    public final ContextHolder contextHolder = new ContextHolder();

    public CaptureRequestOptionsHostApi(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public static class ContextHolder {
        /**
         * Null until set; the executor for answers comes from it.
         */
        public Context context;
    }
}
