// Stand-in for the system's biometric manager: there is no sensor here; the device credential counts when the lock screen is secure.
package app.biometric;

import android.app.KeyguardManager;

public class BiometricAvailability {
    /** The device credential as an authenticator. */
    private static final int DEVICE_CREDENTIAL = 32768;
    private static final int SUCCESS = 0;
    private static final int NO_HARDWARE = 12;

    private final KeyguardManager keyguard;

    public BiometricAvailability(KeyguardManager keyguard) {
        this.keyguard = keyguard;
    }

    public int canAuthenticate(int authenticators) {
        boolean credential = (authenticators & DEVICE_CREDENTIAL) != 0 && keyguard != null && keyguard.isDeviceSecure();
        return credential ? SUCCESS : NO_HARDWARE;
    }
}
