package app.firebase

/**
 * A Firebase app, by its name.
 */
class FirebaseAppHandle(val name: String)
