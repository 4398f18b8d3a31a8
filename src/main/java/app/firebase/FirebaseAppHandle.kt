package app.firebase

/**
 * A Firebase app, by its name.
 */
open class FirebaseAppHandle(val name: String)
