package localauth

import android.app.KeyguardManager
import app.biometric.BiometricAvailability

/** The local-auth plugin: the lock screen and biometric services it asks. */
class LocalAuthPlugin(val keyguardManager: KeyguardManager?, val biometricManager: BiometricAvailability?)
