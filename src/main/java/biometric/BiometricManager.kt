package biometric

/** The system's biometric manager. */
typealias BiometricManager = app.biometric.BiometricAvailability
