package app.localauth;

import android.app.KeyguardManager;
import app.biometric.BiometricAvailability;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The local auth plugin: the activity and lifecycle it is attached to, the device's checks, and the
 * authentication under way.
 */
public class LocalAuthHandler {
    /**
     * Atomic, so it can be read and changed from different threads without an extra lock.
     */
    public final AtomicBoolean authInProgress = new AtomicBoolean();
    public androidx.fragment.app.j_2 activity;
    public androidx.lifecycle.j_2 lifecycle;
    public KeyguardManager keyguardManager;
    public BiometricAvailability biometricManager;
    public AuthenticationHelper authenticationHelper;
}
